/*
 * Saves a Bitmap into the shared pictures location, choosing the mechanism by Android version.
 * From Android 10 the image is inserted into MediaStore with a relative path, and its bytes are
 * streamed to the returned content URI, whose string form is the result. Earlier versions need the
 * write permission and use BaseStore.saveBitmap, which writes a real file, asks the media scanner
 * to index it and returns its absolute path. Callers must run it off the main thread, and failures
 * surface as exceptions.
 */
package com.galterio.zhinews.common.mediaStore

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.galterio.zhinews.common.utils.CacheDirUtils
import com.galterio.zhinews.common.utils.Utils
import com.norvirio.library.common.bitmap.BitmapUtils
import com.norvirio.library.common.debug.JLog
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.OutputStream

/**
 * 适配分区存储机制（Scoped Storage）的存储管理类。
 */
object ScopedStore : BaseStore() {

    /**
     * 保存Bitmap到公共图片目录。
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?, fileName: String?): String {
        if (Utils.isMainThread()) {
            throw IllegalStateException("saveBitmap() method should not be call in main thread.")
        }
        // The result is a content URI string on Android 10 and later but a file path before it, so
        // callers should not assume either form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapApi29(context, bitmap, fileName)
        } else {
            saveBitmapApiBelowApi29(context, bitmap, fileName)
        }
    }

    /**
     * 保存图片到公共图片目录（Android 10 之后适用）。
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    private fun saveBitmapApi29(context: Context, bitmap: Bitmap?, fileName: String?): String {
        // The flag is false here and true in the older path; the result is stored as RELATIVE_PATH
        // rather than used as a file location.
        val relativePath = CacheDirUtils.getSharedPicturesDir(context, false)

        // Only null triggers a generated name; an empty string is used as given.
        val localFileName = fileName ?: generateFileName("IMG_", ".png")

        JLog.d("saveBitmapApi29 start save bitmap...")

        val tempBytes = BitmapUtils.bitmap2Bytes(bitmap)
        val tempInputStream = ByteArrayInputStream(tempBytes)

        var outputStream: OutputStream? = null
        try {
            // The type comes from the name's extension and defaults to image/png when no type is
            // found.
            var mimeType: String? = guessMimeType(localFileName)
            if (mimeType.isNullOrEmpty()) {
                mimeType = "image/png"
            }

            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, localFileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

            // The MediaStore row is created before any bytes are written; a null URI becomes an
            // IOException below.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            JLog.d("saveBitmapApi29, uri: $uri")
            if (uri != null) {
                outputStream = context.contentResolver.openOutputStream(uri)
                // Copies in 1 KB chunks until read returns -1; a 2500-byte array is written as
                // 1024, 1024 and 452 bytes. A null output stream writes nothing without an error.
                val buffer = ByteArray(1024)
                var len = tempInputStream.read(buffer)
                while (len != -1) {
                    outputStream?.write(buffer, 0, len)
                    len = tempInputStream.read(buffer)
                }
                JLog.d("saveBitmapApi29, success, uri: $uri")
                return uri.toString()
            } else {
                throw IOException("save bitmap failed, because uri is null.")
            }
        } finally {
            // Both streams are closed whether the copy succeeds or throws.
            tryClose(tempInputStream)
            tryClose(outputStream)
        }
    }

    /**
     * 保存图片到公众图片目录（Android 10 之前适用）。
     */
    @Throws(IOException::class)
    private fun saveBitmapApiBelowApi29(context: Context, bitmap: Bitmap?, fileName: String?): String {
        // A missing permission throws SecurityException here instead of being requested;
        // SaveBitmapHelper requests it before reaching this point.
        if (ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Require android.permission.WRITE_EXTERNAL_STORAGE permission.")
        }

        val dir = CacheDirUtils.getSharedPicturesDir(context, true)
        // notifyGallery is true, so the new file is passed to the media scanner.
        return saveBitmap(context, bitmap, dir, fileName, true)
    }
}
