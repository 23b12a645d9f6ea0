/*
 * Builds a poster preview thumbnail for each PlatformBean row of a share dialog. Every row
 * inflates the same bitmap item layout. At bind time the row's platformAction picks one of four
 * poster layouts, which is inflated without a parent and filled from the ShareBean stored by
 * setShareBean. It is then measured to 288dp wide and at most 484dp tall, laid out, turned into a
 * bitmap by ViewUtils.toBitmap and shown in ivPosterThumbnail. Big and special posters wait for
 * the logo and then a blurred copy of it before rendering, the mid poster waits only for the logo,
 * and the text-only poster renders at once.
 */
package com.galterio.zhinews.module.share.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.SharePosterDialogBitmapItemBinding
import com.galterio.zhinews.databinding.SharePosterDialogPlatformBigItemBinding
import com.galterio.zhinews.databinding.SharePosterDialogPlatformMidItemBinding
import com.galterio.zhinews.databinding.SharePosterDialogPlatformNoTextItemBinding
import com.galterio.zhinews.databinding.SharePosterDialogPlatformSpecialItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.visible
import com.galterio.zhinews.module.share.Share
import com.galterio.zhinews.module.share.bean.PlatformBean
import com.galterio.zhinews.module.share.bean.ShareBean

import jp.wasabeef.glide.transformations.BlurTransformation

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Items come from the list handed to AbsListAdapter, and each item's platformAction decides which
 * poster is drawn for its row.
 */
class SharePosterBitmapAdapter(
        context: Context,
        list: List<PlatformBean>
) : AbsListAdapter<PlatformBean, SharePosterBitmapAdapter.BitMapViewHolder>(
        context,
        list
) {

    /**
     * Shared by every row and read only when a row is bound, so rows bound before setShareBean
     * keep a poster drawn without share text until they are bound again. Null leaves the poster
     * text at the layout's own values and skips the QR image.
     */
    private var mShareBean: ShareBean? = null

    /**
     * viewType is not read here, so every row gets the same thumbnail layout; the poster variant
     * is chosen later in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BitMapViewHolder {
        val view = mInflater.inflate(R.layout.share_poster_dialog_bitmap_item, parent, false)
        return BitMapViewHolder(view)
    }

    /**
     * Each bind inflates a fresh poster view and, for the poster types with images, starts new
     * Glide loads whose callbacks capture this holder and write its thumbnail when they finish.
     */
    override fun onBindViewHolder(holder: BitMapViewHolder, position: Int) {
        // A null item binds nothing, so a reused holder keeps whatever it showed before.
        val data: PlatformBean = getItem(position)?: return
        setOnViewClickListener(holder.binding.contentView, position, data)

        // Each poster layout is inflated offscreen, filled, then rendered into the thumbnail bitmap
        when (data.platformAction) {
            Share.Constants.POSTER_BIG -> {
                // Inflating with a null parent gives a detached view with no size, which is why
                // the measure and layout calls must run before it is turned into a bitmap.
                val inflaterView = LayoutInflater.from(mContext).inflate(R.layout.share_poster_dialog_platform_big_item, null, false)
                val viewBind = SharePosterDialogPlatformBigItemBinding.bind(inflaterView)
                mShareBean?.let {
                    viewBind.tvTitle.text = it.shareTitle
                    // A missing or empty time hides the divider and leaves the year, day and time
                    // views at their layout text; otherwise the formatted time is split over those
                    // three views.
                    if (mShareBean?.shareNewsTime.isNullOrEmpty()) {
                        viewBind.viewLine.visible = false
                    } else {
                        // The result is read at indexes 0, 1 and 2, so showTimeForPoster must
                        // return at least three parts for any non-empty time.
                        val timeStr = TimeUtils.showTimeForPoster(mShareBean?.shareNewsTime)
                        viewBind.tvYear.text = timeStr[0]
                        viewBind.tvDay.text = timeStr[1]
                        viewBind.tvTime.text = timeStr[2]
                    }
                    // The QR image is a bundled default resource, and it is set only when a bean
                    // is present.
                    viewBind.ivQrCode.setImageResource(R.mipmap.iv_poster_default_quard)
                }

                // The thumbnail is rendered inside onResourceReady. If the logo fails to load,
                // onLoadFailed renders it with the error image as the logo.
                Glide.with(mContext).asBitmap().load(mShareBean?.shareLogo).placeholder(R.mipmap.default_image_place_holder_large).error(R.mipmap.default_image_place_holder_large)
                    .into(object : SimpleTarget<Bitmap>() {
                        // Runs once the logo bitmap is decoded. The same bitmap then feeds a
                        // second request that produces the blurred background, so the poster is
                        // rendered only after both images are in their views.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            viewBind.ivLogo.setImageBitmap(resource)
                            // BlurTransformation(14, 3) scales the image down by a factor of 3 and
                            // then blurs it with radius 14.
                            Glide.with(mContext).load(resource)
                                .apply(RequestOptions.bitmapTransform(BlurTransformation(14, 3)).placeholder(R.mipmap.default_image_place_holder_middle))
                                .into(object : ImageViewTarget<Drawable>(viewBind.ivBg) {
                                    // super.onResourceReady ends in the empty setResource below,
                                    // so the explicit setImageDrawable is what puts the blur into
                                    // ivBg before the poster is drawn.
                                    public override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                        super.onResourceReady(resource, transition)
                                        viewBind.ivBg.setImageDrawable(resource)
                                        // The width is fixed at 288dp with EXACTLY, while AT_MOST
                                        // lets the content pick a height up to 484dp. The measured
                                        // size then becomes the layout bounds, so the bitmap
                                        // matches the content height.
                                        val widthSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 288f), View.MeasureSpec.EXACTLY)
                                        val heightSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 484f), View.MeasureSpec.AT_MOST)
                                        inflaterView.measure(widthSpec, heightSpec)
                                        inflaterView.layout(0, 0, inflaterView.measuredWidth, inflaterView.measuredHeight)
                                        // Rendering must follow measure and layout, because a view
                                        // that was never laid out has zero width and height.
                                        val bitmap = ViewUtils.toBitmap(inflaterView)
                                        holder.binding.ivPosterThumbnail.setImageBitmap(bitmap)
                                    }

                                    // Left empty so the target never sets the drawable on its own;
                                    // the blur is displayed in onResourceReady above.
                                    override fun setResource(resource: Drawable?) {}
                                })
                        }

                        // The error drawable is passed to onResourceReady as if it were the logo,
                        // so a failed logo still produces a thumbnail. If that drawable is not a
                        // BitmapDrawable, the cast yields null and no thumbnail is drawn for this
                        // bind.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            (errorDrawable as? BitmapDrawable)?.let { onResourceReady(it.bitmap, null) }
                        }
                    })
            }
            // Follows the same flow as the big poster, with the share description added as a
            // summary under the title.
            Share.Constants.POSTER_SPECIAL -> {
                val inflaterView = LayoutInflater.from(mContext).inflate(R.layout.share_poster_dialog_platform_special_item, null, false)
                val viewBind = SharePosterDialogPlatformSpecialItemBinding.bind(inflaterView)
                mShareBean?.let {
                    viewBind.tvTitle.text = it.shareTitle
                    viewBind.tvSummary.text = it.shareDescription
                    if (mShareBean?.shareNewsTime.isNullOrEmpty()) {
                        viewBind.viewLine.visible = false
                    } else {
                        val timeStr = TimeUtils.showTimeForPoster(mShareBean?.shareNewsTime)
                        viewBind.tvYear.text = timeStr[0]
                        viewBind.tvDay.text = timeStr[1]
                        viewBind.tvTime.text = timeStr[2]
                    }
                    viewBind.ivQrCode.setImageResource(R.mipmap.iv_poster_default_quard)
                }

                Glide.with(mContext).asBitmap().load(mShareBean?.shareLogo).placeholder(R.mipmap.default_image_place_holder_large).error(R.mipmap.default_image_place_holder_large)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                viewBind.ivLogo.setImageBitmap(resource)
                                Glide.with(mContext).load(resource)
                                        .apply(RequestOptions.bitmapTransform(BlurTransformation(14, 3)).placeholder(R.mipmap.default_image_place_holder_middle))
                                        .into(object : ImageViewTarget<Drawable>(viewBind.ivBg) {
                                            public override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                                super.onResourceReady(resource, transition)
                                                viewBind.ivBg.setImageDrawable(resource)
                                                val widthSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 288f), View.MeasureSpec.EXACTLY)
                                                val heightSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 484f), View.MeasureSpec.AT_MOST)
                                                inflaterView.measure(widthSpec, heightSpec)
                                                inflaterView.layout(0, 0, inflaterView.measuredWidth, inflaterView.measuredHeight)
                                                val bitmap = ViewUtils.toBitmap(inflaterView)
                                                holder.binding.ivPosterThumbnail.setImageBitmap(bitmap)
                                            }

                                            override fun setResource(resource: Drawable?) {}
                                        })
                            }

                            // The same error fallback as the big poster: a BitmapDrawable error
                            // image stands in for the logo.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                (errorDrawable as? BitmapDrawable)?.let { onResourceReady(it.bitmap, null) }
                            }
                        })
            }
            // The mid poster shows shareNewsTime as given instead of splitting it, never hides a
            // divider, and has no blurred background. It renders as soon as the logo or its error
            // image is set.
            Share.Constants.POSTER_MID -> {
                val inflaterView = LayoutInflater.from(mContext).inflate(R.layout.share_poster_dialog_platform_mid_item, null, false)
                val viewBind = SharePosterDialogPlatformMidItemBinding.bind(inflaterView)
                mShareBean?.let {
                    viewBind.tvTitle.text = it.shareTitle
                    viewBind.tvTime.text = it.shareNewsTime
                    viewBind.ivQrCode.setImageResource(R.mipmap.iv_poster_default_quard)
                }
                // The logo request uses the same placeholder and error image as the other image
                // posters.
                Glide.with(mContext).asBitmap().load(mShareBean?.shareLogo).placeholder(R.mipmap.default_image_place_holder_large).error(R.mipmap.default_image_place_holder_large)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            viewBind.ivLogo.setImageBitmap(resource)
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 288f), View.MeasureSpec.EXACTLY)
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 484f), View.MeasureSpec.AT_MOST)
                            inflaterView.measure(widthSpec, heightSpec)
                            inflaterView.layout(0, 0, inflaterView.measuredWidth, inflaterView.measuredHeight)
                            val bitmap = ViewUtils.toBitmap(inflaterView)
                            holder.binding.ivPosterThumbnail.setImageBitmap(bitmap)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            (errorDrawable as? BitmapDrawable)?.let { onResourceReady(it.bitmap, null) }
                        }
                    })
            }
            else -> {
                // Any other platformAction, including POSTER_NO_TEXT, uses a layout with no loaded
                // images, so it is measured and rendered right away during the bind.
                val inflaterView = LayoutInflater.from(mContext).inflate(R.layout.share_poster_dialog_platform_no_text_item, null, false)
                val viewBind = SharePosterDialogPlatformNoTextItemBinding.bind(inflaterView)
                mShareBean?.let {
                    viewBind.tvTitle.text = it.shareTitle
                    if (mShareBean?.shareNewsTime.isNullOrEmpty()) {
                        viewBind.viewLine.visible = false
                    } else {
                        val timeStr = TimeUtils.showTimeForPoster(mShareBean?.shareNewsTime)
                        viewBind.tvYear.text = timeStr[0]
                        viewBind.tvDay.text = timeStr[1]
                        viewBind.tvTime.text = timeStr[2]
                    }
                    // The description is set inside the same null check as the title, so a null
                    // bean leaves it at the layout default.
                    viewBind.tvDescription.text = it.shareDescription
                    viewBind.ivQrCode.setImageResource(R.mipmap.iv_poster_default_quard)
                }
                val widthSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 288f), View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(mContext, 484f), View.MeasureSpec.AT_MOST)
                inflaterView.measure(widthSpec, heightSpec)
                inflaterView.layout(0, 0, inflaterView.measuredWidth, inflaterView.measuredHeight)
                val bitmap = ViewUtils.toBitmap(inflaterView)
                holder.binding.ivPosterThumbnail.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Loads the given logo into the view with the same blur settings and placeholder used for the
     * poster backgrounds.
     */
    private fun loadImage(logo: String?, view: ImageView) {
        Glide.with(mContext).load(logo).apply(
                RequestOptions.bitmapTransform(BlurTransformation(14, 3))
                        .placeholder(R.mipmap.default_image_place_holder_middle)
        ).into(view)
    }

    /**
     * A missing item reports POSTER_NO_TEXT, which is also the branch onBindViewHolder falls into
     * for any unmatched action.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.platformAction ?: Share.Constants.POSTER_NO_TEXT
    }

    /**
     * Only stores the bean and redraws nothing, so rows already shown change only after they are
     * bound again.
     */
    fun setShareBean(bean: ShareBean?) {
        mShareBean = bean
    }

    inner class BitMapViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The binding is created once per holder, so the view lookups are not repeated on every
         * bind.
         */
        val binding = SharePosterDialogBitmapItemBinding.bind(itemView)
    }


}
