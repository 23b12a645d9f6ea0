/*
 * Feeds the top carousel of large images, one PhotoView per page loaded with FIT_CENTER and a
 * large placeholder. A view-tap listener is stored through setOnViewTapListener and applied during
 * each bindData call. Pages bound before it is set do not get it, and clearing it later does not
 * detach it from pages already bound.
 */
package com.galterio.zhinews.module.picturenews.adapter

import android.content.Context
import android.widget.ImageView
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.module.home.bean.ImageBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * 顶部大图轮播
 */
open class TopBannerAdapter(context: Context):
    BaseBannerAdapter<ImageBean>() {

    /**
     * Null means no view-tap listener is attached during binding.
     */
    private var mOnViewTapListener: PhotoViewAttacher.OnViewTapListener? = null
    var context: Context = context

    override fun getLayoutId(viewType: Int): Int = R.layout.item_picture_top_banner

    override fun bindData(
        holder: BaseViewHolder<ImageBean>?,
        data: ImageBean?,
        position: Int,
        pageSize: Int
    ) {
        // PhotoView 初始化
        val photoView = holder?.findViewById<PhotoView>(R.id.ivImage)
        // 加载图片
        ImageLoader.with(context)
            .load(data?.image)
            .placeholder(R.mipmap.default_image_place_holder_large)
            .scaleType(ImageView.ScaleType.FIT_CENTER)
            .into(photoView)
        // 设置 tap 监听
        if (null != mOnViewTapListener && null != photoView) {
            // Attached only when both the listener and the PhotoView exist; otherwise the page
            // keeps whatever tap listener it already had.
            photoView.setOnViewTapListener(mOnViewTapListener)
        }
        // 设置 photo tap 监听
        photoView?.setOnPhotoTapListener { _, _, _ -> }
    }

    /**
     * Takes effect only for pages bound after this call.
     */
    fun setOnViewTapListener(listener: PhotoViewAttacher.OnViewTapListener?) {
        this.mOnViewTapListener = listener
    }

}
