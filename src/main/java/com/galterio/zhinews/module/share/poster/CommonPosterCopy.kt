/*
 * Builds a share poster in one of four layouts, chosen by postType: big, mid, special, or a
 * no-text layout for any other value. initPosterData makes a QR code for the share URL, inflates
 * the chosen layout at a fixed 288x484dp into the parent view, and fills in the title, description
 * and time. The big, mid and special layouts then load the share logo, and the loading flag clears
 * when that load ends. The big and special layouts also load a blurred copy of the logo as their
 * background. Only the binding for the chosen postType is ever initialized, so every access to a
 * binding goes through the same postType check.
 */
package com.galterio.zhinews.module.share.poster

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.QRCodeUtils
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.SharePosterDialogPlatformBigItemBinding
import com.galterio.zhinews.databinding.SharePosterDialogPlatformMidItemBinding
import com.galterio.zhinews.databinding.SharePosterDialogPlatformNoTextItemBinding
import com.galterio.zhinews.databinding.SharePosterDialogPlatformSpecialItemBinding
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.share.Share
import com.galterio.zhinews.module.share.bean.ShareBean
import com.norvirio.library.common.utils.DisplayUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 功能描述:
 *  通用海报
 */
class CommonPosterCopy(context: Context, val postType: Int, shareBean: ShareBean, private val parentView: FrameLayout)
    : BackgroundPoster<ShareBean>(context, shareBean) {

    /**
     * These lateinit bindings are set only in their own branch of initPosterData, and reading any
     * other one throws.
     */
    private lateinit var _bindingBig: SharePosterDialogPlatformBigItemBinding
    private lateinit var _bindingMid: SharePosterDialogPlatformMidItemBinding
    private lateinit var _bindingSpecial: SharePosterDialogPlatformSpecialItemBinding
    private lateinit var _bindingNoText: SharePosterDialogPlatformNoTextItemBinding

    /**
     * Stays false for the no-text layout, which loads no logo.
     */
    private var posterDataLoading = false

    override fun initPosterData() {
        // 二维码图片
        val qrCodeImgSideLength = DisplayUtils.dip2px(mContext, 100f)
        // A null share URL is encoded as an empty string, and the QR code is 100dp square in
        // pixels.
        val qrCodeBitmap = QRCodeUtils.createQRCode(mContext, mPosterData.shareUrl
                ?: "", qrCodeImgSideLength, qrCodeImgSideLength)
        // One layout size in dp is shared by all four layouts.
        val layoutParams = FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(mContext, 288f),
                AutoSizeUtils.dp2px(mContext, 484f))
        when (postType) {
            Share.Constants.POSTER_BIG -> {
                // 大图样式海报
                posterDataLoading = true
                val inflate = LayoutInflater.from(mContext)
                        .inflate(R.layout.share_poster_dialog_platform_big_item, parentView, false)
                _bindingBig = SharePosterDialogPlatformBigItemBinding.bind(inflate)
                parentView.addView(inflate, layoutParams)
                _bindingBig.run {
                    ivQrCode.setImageBitmap(qrCodeBitmap)
                    tvTitle.text = mPosterData.shareTitle
                    // With no news time, the divider is hidden and the year, day and time views
                    // keep their text from the layout.
                    if (mPosterData.shareNewsTime.isNullOrEmpty()) {
                        setVisible(viewLine, false)
                    } else {
                        // Entries 0, 1 and 2 of the result go to the year, day and time views, so
                        // the result needs at least three entries.
                        val shareTime = TimeUtils.showTimeForPoster(mPosterData.shareNewsTime)
                        tvYear.text = shareTime[0]
                        tvDay.text = shareTime[1]
                        tvTime.text = shareTime[2]
                    }
                }
            }
            Share.Constants.POSTER_MID -> {
                // 构建布局
                posterDataLoading = true
                val inflate = LayoutInflater.from(mContext)
                        .inflate(R.layout.share_poster_dialog_platform_mid_item, parentView, false)
                _bindingMid = SharePosterDialogPlatformMidItemBinding.bind(inflate)
                parentView.addView(inflate, layoutParams)
                _bindingMid.run {
                    ivQrCode.setImageBitmap(qrCodeBitmap)
                    tvTitle.text = mPosterData.shareTitle
                    // The mid layout shows the raw time string without passing it through
                    // TimeUtils.
                    tvTime.text = mPosterData.shareNewsTime
                }
            }
            Share.Constants.POSTER_SPECIAL -> {
                // 专注样式
                posterDataLoading = true
                val inflate = LayoutInflater.from(mContext)
                        .inflate(R.layout.share_poster_dialog_platform_special_item, parentView, false)
                _bindingSpecial = SharePosterDialogPlatformSpecialItemBinding.bind(inflate)
                parentView.addView(inflate, layoutParams)
                _bindingSpecial.run {
                    ivQrCode.setImageBitmap(qrCodeBitmap)
                    tvTitle.text = mPosterData.shareTitle
                    tvSummary.text = mPosterData.shareDescription
                    if (mPosterData.shareNewsTime.isNullOrEmpty()) {
                        setVisible(viewLine, false)
                    } else {
                        val shareTime = TimeUtils.showTimeForPoster(mPosterData.shareNewsTime)
                        tvYear.text = shareTime[0]
                        tvDay.text = shareTime[1]
                        tvTime.text = shareTime[2]
                    }
                }
            }
            else -> {
                val inflate = LayoutInflater.from(mContext)
                        .inflate(R.layout.share_poster_dialog_platform_no_text_item, parentView, false)
                _bindingNoText = SharePosterDialogPlatformNoTextItemBinding.bind(inflate)
                parentView.addView(inflate, layoutParams)
                _bindingNoText.run {
                    ivQrCode.setImageBitmap(qrCodeBitmap)
                    tvTitle.text = mPosterData.shareTitle
                    tvDescription.text = mPosterData.shareDescription
                    if (mPosterData.shareNewsTime.isNullOrEmpty()) {
                        setVisible(viewLine, false)
                    } else {
                        val shareTime = TimeUtils.showTimeForPoster(mPosterData.shareNewsTime)
                        tvYear.text = shareTime[0]
                        tvDay.text = shareTime[1]
                        tvTime.text = shareTime[2]
                    }
                }
            }
        }
        // A logo load starts only for the three layouts whose branch set posterDataLoading to
        // true, so only these loads are ever waited on.
        when (postType) {
            Share.Constants.POSTER_BIG, Share.Constants.POSTER_MID, Share.Constants.POSTER_SPECIAL -> {
                ImageLoader.with(mContext).load(mPosterData.shareLogo).radius(posterCoverRadius)
                        .placeholder(R.mipmap.default_image_place_holder_large)
                        .requestListener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any?,
                                                      target: Target<Drawable?>,
                                                      isFirstResource: Boolean): Boolean {
                                // A failed load also ends loading, so a caller polling
                                // isPosterDataLoading does not wait forever.
                                posterDataLoading = false
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any,
                                                         target: Target<Drawable?>,
                                                         dataSource: DataSource,
                                                         isFirstResource: Boolean): Boolean {
                                posterDataLoading = false
                                return false
                            }
                        })
                        .into(when (postType) {
                            Share.Constants.POSTER_BIG -> _bindingBig.ivLogo
                            Share.Constants.POSTER_MID -> _bindingMid.ivLogo
                            else -> _bindingSpecial.ivLogo
                        })
            }
        }
        // The background load is not tied to posterDataLoading, so the poster can report ready
        // before its blurred background appears.
        when (postType) {
            // 大图模板和专注模板加模糊背景
            Share.Constants.POSTER_BIG, Share.Constants.POSTER_SPECIAL -> {
                (Glide.with(mContext)
                        .load(mPosterData.shareLogo)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(14, 5))
                                .placeholder(R.mipmap.default_image_place_holder_middle))
                        .into(if (postType == Share.Constants.POSTER_BIG) _bindingBig.ivBg else _bindingSpecial.ivBg))
            }
        }
    }

    override fun isPosterDataLoading(): Boolean {
        return posterDataLoading
    }

    /**
     * The isInitialized checks return null when this is read before initPosterData; the special
     * and no-text layouts always return null.
     */
    override val posterCoverImageView: ImageView?
        get() = when (postType) {
            Share.Constants.POSTER_BIG -> if (this::_bindingBig.isInitialized) _bindingBig.ivLogo else null
            Share.Constants.POSTER_MID -> if (this::_bindingMid.isInitialized) _bindingMid.ivLogo else null
            else -> null
        }

    /**
     * Returning null makes showPosterBackground do nothing, since the big and special layouts set
     * their own blurred background.
     */
    override val backgroundImageUrl: String?
        get() = null
}
