/*
 * Adapts PictureSelector's ImageEngine callbacks to the app's ImageLoader. Preview loads fit the
 * whole image without a placeholder, while album covers and grid thumbnails use the loader's
 * defaults. pauseRequests and resumeRequests pass straight through to the loader for the given
 * context.
 */
package com.galterio.zhinews.module.person.helper

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import com.galterio.zhinews.common.imageloader.ImageLoader

/**
 * PictureSelector 的图片引擎：相册与预览图都经 ImageLoader（Glide）加载
 */
class PicImageEngine : ImageEngine {
    // 预览大图：完整显示，不裁剪
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        ImageLoader.with(context).load(url).scaleType(ImageView.ScaleType.FIT_CENTER).disablePlaceholder().into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        // Same as the preview load, but the image is requested at maxWidth by maxHeight pixels
        // through override.
        ImageLoader.with(context).load(url).override(maxWidth, maxHeight)
            .scaleType(ImageView.ScaleType.FIT_CENTER).disablePlaceholder().into(imageView)
    }

    // 相册封面、列表缩略图：居中裁剪
    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        ImageLoader.with(context).load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        ImageLoader.with(context).load(url).into(imageView)
    }

    override fun pauseRequests(context: Context) {
        ImageLoader.with(context).pause()
    }

    override fun resumeRequests(context: Context) {
        ImageLoader.with(context).resume()
    }
}
