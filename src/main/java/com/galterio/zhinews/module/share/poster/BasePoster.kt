/*
 * Base for share posters that holds the context and the poster data. Callers call show(), which
 * runs the subclass's initPosterData, and can poll isPosterDataLoading until the poster is ready.
 */
package com.galterio.zhinews.module.share.poster

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norvirio.library.common.utils.DisplayUtils

/**
 * 功能描述:
 *  海报基类
 */
abstract class BasePoster<T>(protected val mContext: Context, protected val mPosterData: T) {

    /**
     * show() does no work of its own, so each subclass's initPosterData decides what is inflated
     * and loaded.
     */
    fun show() {
        initPosterData()
    }

    /** 根据海报配置，适配封面的View的宽高 */
    private fun fitLogoViewWidthHeight(ivCover: View?, ratio: Float) {
        // A missing view or a ratio of zero or below leaves the layout as it is, which also avoids
        // dividing by zero below.
        if (ivCover == null || ratio <= 0) {
            return
        }
        // The width is fixed at 271dp and the height follows the ratio; with density 2 and ratio
        // 16/9, the width is 542px and the height is 542 / 1.778 = 304.9, truncated to 304.
        val maxRadialWidthDp = 271f
        val maxRadialWidthPixels = DisplayUtils.dip2px(mContext, maxRadialWidthDp)
        val layoutParams = ivCover.layoutParams
        layoutParams?.width = maxRadialWidthPixels
        layoutParams?.height = (maxRadialWidthPixels / ratio).toInt()
        ivCover.layoutParams = layoutParams
    }

    /** 展示海报数据 */
    protected abstract fun initPosterData()

    /** 判断海报数据是否正在加载 */
    abstract fun isPosterDataLoading(): Boolean

    /** 获取海报封面图片 */
    protected abstract val posterCoverImageView: ImageView?

    /** 海报封面比 */
    protected open val posterCoverRatio: Float
        get() = 16.0f / 9.0f

    /** 海报封面半径(dp) */
    @Suppress("RedundantGetter")
    protected val posterCoverRadius: Int
        get() = 0
}
