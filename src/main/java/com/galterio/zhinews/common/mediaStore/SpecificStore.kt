/*
 * Saves a Bitmap into the directory from CacheDirUtils.getExternalImageCacheDir by passing it to
 * BaseStore.saveBitmap, without a gallery scan.
 */
package com.galterio.zhinews.common.mediaStore

import android.content.Context
import android.graphics.Bitmap
import com.galterio.zhinews.common.utils.CacheDirUtils

/**
 * 兼容特定存储目录的存储管理类。
 */
object SpecificStore : BaseStore() {

    /**
     * 保存图片到外部图片缓存目录。
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?, fileName: String?): String {
        // The !! throws NullPointerException when no directory is returned, and SaveBitmapHelper
        // reports that as a failure.
        val dir = CacheDirUtils.getExternalImageCacheDir(context)!!
        return saveBitmap(context, bitmap, dir, fileName, false)
    }
}
