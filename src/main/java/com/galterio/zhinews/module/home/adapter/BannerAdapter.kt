/*
 * Binds each banner page to a BannerBean: the page's ivImage view loads the bean's logo with a
 * placeholder and rounded corners, and tapping it opens the news item through PageJumpUtils. The
 * corner radius is adapter state that setRadius sets and bindData reads, so it applies to pages
 * bound after the call.
 */
package com.galterio.zhinews.module.home.adapter

import android.content.Context
import android.widget.ImageView
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.module.home.bean.BannerBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class BannerAdapter(
    var context: Context
) : BaseBannerAdapter<BannerBean>() {
    /**
     * Corner radius in pixels handed to the image loader; it stays 0 until setRadius is called.
     */
    private var radiusPx = 0
    override fun bindData(
        holder: BaseViewHolder<BannerBean>?,
        data: BannerBean?,
        position: Int,
        pageSize: Int
    ) {
        BannerUtils.getRealPosition(position, pageSize)
        val ivImage = holder?.findViewById<ImageView>(R.id.ivImage)
        ImageLoader.with(context)
            .load(data?.logo)
            .placeholder(R.mipmap.default_image_place_holder_large_radius)
            .radius(radiusPx)
            .into(ivImage)
        ivImage?.setOnClickListener {
            // A null bean leaves the click as a no-op; otherwise the jump type falls back to 0
            // when getType returns null.
            data?.run {
                PageJumpUtils.startNewsWithType(
                    context,
                    id,
                    PageJumpUtils.getType(type, secondType)?:0,
                    url,verticalScreen
                )
            }

        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_top_banner
    }

    fun setRadius(radiusPx: Int) {
        this.radiusPx = radiusPx
    }
}
