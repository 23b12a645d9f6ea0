package com.galterio.zhinews.module.download

import android.content.Context
import java.io.File

object DownloadUtils {

    /**
     * Folder for downloads of one kind, e.g. "skin": &lt;external files&gt;/download/skin, or the same
     * under the internal files dir without external storage. The folder is created if missing.
     */
    @JvmStatic
    fun getDownloadDir(context: Context, subDir: String): String {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal storage.
        val parent = context.getExternalFilesDir(null) ?: context.filesDir
        val dir = File(File(parent, "download"), subDir)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}
