/*
 * Abstract RecyclerView adapter for news lists that turns each NewsBean into a view type and then
 * into a holder. getItemViewType reads flags in appCustomParams that override the bean's own type.
 * onCreateViewHolder sends each type to one of the abstract factory methods that subclasses
 * implement. onBindViewHolder hands the bean and its position to the holder's onBindData.
 * Subclasses supply only the holder factories and the binding inside each holder.
 */
package com.galterio.zhinews.module.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.Constants
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.bean.NewsBean

abstract class BaseNewsAdapter(context: Context, list: List<NewsBean>?) :
    AbsListAdapter<NewsBean, BaseNewsAdapter.BaseViewHolder>(context, list) {


    override
    /**
     * LIVE_1 and LIVE_15 share the live holder. Any type not listed here, including the 0 returned
     * for a missing item, gets the graphic holder.
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        Constants.NewsType.VIDEO -> {
            onCreateVideoNewsViewHolder(parent)
        }
        Constants.NewsType.DOUBLE_VIDEO -> {
            onCreateDoubleVideoNewsViewHolder(parent)
        }
        Constants.NewsType.AD -> {
            onCreateAdViewHolder(parent)
        }
        Constants.NewsType.LIVE_1, Constants.NewsType.LIVE_15 -> {
            onCreateLiveNewsViewHolder(parent)
        }
        Constants.NewsType.AUDIO -> {
            onCreateAudioNewsViewHolder(parent)
        }
        Constants.NewsType.MORNING -> {
            onCreateMorningNewsViewHolder(parent)
        }
        Constants.NewsType.SPECIAL -> {
            onCreateSpecialNewsViewHolder(parent)
        }
        Constants.NewsType.MAIN_HOME_MENU -> {
            onCreateHomeMenuViewHolder(parent)
        }
        Constants.NewsType.MAIN_LOOK_BACK -> {
            onCreateMainLookBackNewsViewHolder(parent)
        }
        Constants.NewsType.NORMAL_BIG->{
            onCreateBigGraphicNewsViewHolder(parent)
        }
        Constants.NewsType.VIDEO_SMALL->{
            onCreateVideoNewsSmallViewHolder(parent)
        }
        else -> {
            onCreateGraphicNewsViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: com.galterio.zhinews.module.home.adapter.BaseNewsAdapter.BaseViewHolder, position: Int) {
        // If getItem returns null, binding is skipped and the holder keeps whatever it showed
        // before.
        holder.onBindData(getItem(position)?:return,position)
    }

    override fun getItemViewType(position: Int): Int {
        // The order of checks decides the type. twoVideoFlag "1" wins over adFlag "1", so a bean
        // with both flags becomes DOUBLE_VIDEO. A NORMAL bean with customStyle.type "1" becomes
        // NORMAL_BIG, and a VIDEO bean with that style becomes VIDEO_SMALL. Any other bean keeps
        // its own type, or 0 when the item is null.
        return if (getItem(position)?.appCustomParams?.movie?.twoVideoFlag == "1") {
            Constants.NewsType.DOUBLE_VIDEO
        } else if (getItem(position)?.appCustomParams?.movie?.adFlag == "1") {
            Constants.NewsType.AD
        } else if(getItem(position)?.type==Constants.NewsType.NORMAL&&getItem(position)?.appCustomParams?.customStyle?.type == "1"){
            Constants.NewsType.NORMAL_BIG
        } else if(getItem(position)?.type==Constants.NewsType.VIDEO&&getItem(position)?.appCustomParams?.customStyle?.type == "1"){
            Constants.NewsType.VIDEO_SMALL
        }else {
            getItem(position)?.type ?: 0
        }
    }

    abstract fun onCreateVideoNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateDoubleVideoNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateGraphicNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateAdViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateLiveNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateAudioNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateMorningNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateSpecialNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateHomeMenuViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateMainLookBackNewsViewHolder(parent: ViewGroup): BaseViewHolder
    abstract fun onCreateBigGraphicNewsViewHolder(parent: ViewGroup):BaseViewHolder
    abstract fun onCreateVideoNewsSmallViewHolder(parent: ViewGroup):BaseViewHolder


    /**
     * Declared inner, so each holder keeps a reference to its adapter instance.
     */
    abstract inner class BaseViewHolder(itemView: View) :
        AbsListAdapter.BaseViewHolder(itemView) {
        abstract fun onBindData(newsBean: NewsBean,position: Int)

    }
}
