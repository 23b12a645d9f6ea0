/*
 * Shared helpers for the store objects that write images: a thread check, timestamped file names,
 * MIME lookup by file name, quiet stream closing and a file-system write of a Bitmap. Subclasses
 * call saveBitmap from a background thread with a target directory. It resolves the file, replaces
 * any existing one, compresses the bitmap into it and can ask the media scanner to index the
 * result. The absolute path is returned, and IO failures pass out to the caller after the stream
 * is closed.
 */
package com.galterio.zhinews.common.mediaStore

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Looper
import com.norvirio.library.common.debug.JLog
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import java.text.SimpleDateFormat

/**
 * 存储管理的基类。
 */
open class BaseStore {

    /**
     * 判断是否在主线程
     */
    protected fun isMainThread(): Boolean {
        // True only when the calling thread owns the main Looper; saveBitmap uses it to refuse
        // work on the UI thread.
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * 生成一个文件名。
     *
     * @param prefix 文件名的前缀，如 IMG_。
     * @param suffix 文件名的后缀，如 .png 等。
     */
    protected fun generateFileName(prefix: String?, suffix: String?): String {
        val currentDate = System.currentTimeMillis()
        // A prefix of "IMG_" and a suffix of ".png" give "IMG_", then 17 timestamp digits from
        // year down to milliseconds, then ".png". Two calls in the same millisecond produce the
        // same name.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
        return "${prefix ?: ""}${simpleDateFormat.format(currentDate)}${suffix ?: ""}"
    }

    /**
     * 推测未知文件的MIME类型。
     */
    protected fun guessMimeType(fileName: String?): String? {
        // Null or empty names return null without a lookup. Otherwise every '#' is removed before
        // asking the JDK file-name map, which may itself return null for an unknown extension.
        if (fileName != null && fileName.isNotEmpty()) {
            var localName = fileName
            if (localName.contains("#")) {
                localName = localName.replace("#", "")
            }
            val fileNameMap = URLConnection.getFileNameMap()
            fileNameMap?.let {
                return it.getContentTypeFor(localName)
            }
        }
        return null
    }

    /**
     * 尝试关闭一个IO。
     */
    protected fun tryClose(closeable: Closeable?) {
        // Close failures are swallowed, so cleanup in a finally block cannot replace the original
        // exception or result.
        closeable?.let {
            try {
                it.close()
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * 固定存储空间写入Bitmap的实现。
     *
     * @param dir 文件所在的目录。
     * @param fileName 文件名。
     */
    protected fun saveBitmap(context: Context, bitmap: Bitmap?, dir: String, fileName: String?, notifyGallery: Boolean): String {
        // Callers must be off the main thread. A null or empty fileName falls back to a generated
        // IMG_ name.
        if (isMainThread()) {
            throw IllegalStateException("saveBitmap() method should not be call in main thread.")
        }
        val newFile = if (!fileName.isNullOrEmpty()) {
            File(dir, fileName)
        } else {
            File(dir, generateFileName("IMG_", ".png"))
        }

        JLog.d("saveBitmap, start save bitmap...")
        // An existing file of the same name is deleted first, so the write replaces it rather than
        // appending; the delete result is only logged.
        if (newFile.exists()) {
            val result = newFile.delete()
            JLog.d("delete old file, result:$result, oldFile:$newFile")
        }
        val dirFile = newFile.parentFile
        if (dirFile?.exists() != true) {
            val result = dirFile?.mkdirs()
            JLog.d("make dirs, result:$result, dir:$dirFile")
        }

        var fos: FileOutputStream? = null
        try {
            newFile.createNewFile()
            fos = FileOutputStream(newFile)

            // A null bitmap skips compression, which leaves an empty file whose path is still
            // returned.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            JLog.d("saveBitmap, success, path:${newFile.absolutePath}")
            if (notifyGallery) {
                // 通知相册扫描新文件
                JLog.d("notify gallery to scan the new file.")
                val listener = MediaScannerConnection.OnScanCompletedListener { path, uri ->
                    JLog.d("gallery scan file completed, path:$path, uri:$uri")
                }

                // Scanning is asynchronous: the path is returned before the listener fires, and
                // the listener only logs.
                MediaScannerConnection.scanFile(context, arrayOf(newFile.absolutePath), arrayOf("image/*"), listener)
            }
            return newFile.absolutePath
        } finally {
            tryClose(fos)
        }
    }
}
