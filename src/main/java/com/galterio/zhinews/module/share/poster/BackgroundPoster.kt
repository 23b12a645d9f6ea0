/*
 * Adds a blurred background image to a poster: showPosterBackground loads the URL a subclass gives
 * through backgroundImageUrl, blurs it and sets it as the view's background, or sets a fixed
 * drawable when the load fails or is cleared.
 */
package com.galterio.zhinews.module.share.poster

import android.graphics.drawable.Drawable
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 功能描述:
 *  带背景图片海报
 */
abstract class BackgroundPoster<T>(context: Context, posterData: T) : BasePoster<T>(context, posterData) {

    /** 展示背景图片 */
    fun showPosterBackground(ivBackground: ImageView?) {
        // The abstract property is read once, so the check and the load use the same value.
        val backgroundImageUrl = backgroundImageUrl
        // With no view, or a null or empty URL, nothing is loaded and the view's background is
        // left as it is.
        if (ivBackground == null || backgroundImageUrl.isNullOrEmpty()) {
            return
        }
        // BlurTransformation(90, 20) blurs with radius 90 and sampling 20, and the result goes to
        // the view's background rather than its image drawable.
        ImageLoader.with(mContext).load(backgroundImageUrl).placeholder(R.color.transparent)
                .transform(BlurTransformation(90, 20))
                .into(object : CustomViewTarget<View, Drawable>(ivBackground) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        ivBackground.setBackgroundResource(R.mipmap.bg_ranking_style2_jf)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        ivBackground.background = resource
                    }

                    // Called when the request is cleared, so the view falls back to the same
                    // drawable as on failure.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        ivBackground.setBackgroundResource(R.mipmap.bg_ranking_style2_jf)
                    }
                })
    }

    /** 获取背景图片 */
    protected abstract val backgroundImageUrl: String?

}
