/*
 * Builds the common share poster: initPosterData inflates the common layout into the parent view
 * and loads the share logo into its cover image. While that load runs, posterDataLoading is true;
 * either Glide callback sets it back to false, which is what isPosterDataLoading reports. The
 * poster has no background URL, so showPosterBackground does nothing for it.
 */
package com.galterio.zhinews.module.share.poster

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.SharePosterCommonBinding
import com.galterio.zhinews.module.share.bean.ShareBean

/**
 * 功能描述:
 *  通用海报1
 */
class CommonPoster(context: Context, shareBean: ShareBean, private val parentView: FrameLayout)
    : BackgroundPoster<ShareBean>(context, shareBean) {

    /**
     * Null until initPosterData runs, so posterCoverImageView returns null before show() is
     * called.
     */
    private var _binding: SharePosterCommonBinding? = null
    private var posterDataLoading = false

    override fun initPosterData() {
        // The flag is set before the load starts, so a caller polling right after show() sees the
        // poster as still loading.
        posterDataLoading = true
        // The view is inflated without being attached, then added below with full width and a
        // height that wraps its content.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.share_poster_common, parentView, false)
        _binding = SharePosterCommonBinding.bind(inflate)
        parentView.addView(inflate, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // posterCoverRadius is always 0 here, so the cover is loaded with radius(0) and the large
        // placeholder shows until the load finishes.
        ImageLoader.with(mContext).load(mPosterData.shareLogo).radius(posterCoverRadius)
                .placeholder(R.mipmap.default_image_place_holder_large)
                .requestListener(object : RequestListener<Drawable?> {
                    // A failure also ends loading, so callers are not left waiting; returning
                    // false lets Glide go on with its normal failure handling.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        posterDataLoading = false
                        return false
                    }

                    // Returning false lets Glide still set the drawable on the cover view after
                    // the flag is cleared.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        posterDataLoading = false
                        return false
                    }
                }).into(_binding?.ivCover)
    }

    override fun isPosterDataLoading(): Boolean {
        return posterDataLoading
    }

    override val posterCoverImageView: ImageView?
        get() = _binding?.ivCover

    /**
     * Returning null makes showPosterBackground return early without loading anything.
     */
    override val backgroundImageUrl: String?
        get() = null
}
