/*
 * Displays HomeMenuBean entries in one of three row styles, picked once by the constructor's type
 * rather than per item. onCreateViewHolder inflates the layout and holder for that style.
 * onBindViewHolder fetches the item, attaches the click listener and hands the item to the
 * holder's onBindData. Each holder binds a logo through ImageLoader and a title, then adds its own
 * detail: a publish time, a playing indicator tied to the optional lifecycle, or the latest
 * article title.
 */
package com.galterio.zhinews.module.lookback.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.ItemLookbackBinding
import com.galterio.zhinews.databinding.ItemLookbackRoundBinding
import com.galterio.zhinews.databinding.ItemMainLookbackChildBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.home.bean.HomeMenuBean

/**
 * type selects the row style for every item in this adapter; lifecycle is used only by the
 * LOOK_BACK_DETAILS holder.
 */
class LookBackAdapter(
    context: Context,
    list: List<HomeMenuBean>?,
    val type: Int = Constants.LookBackAdapterType.MAIN_LIST,
    val lifecycle: Lifecycle? = null
) :
    AbsListAdapter<HomeMenuBean, LookBackAdapter.BaseItemViewHolder>(context, list) {

    /**
     * viewType is ignored, so every row in one adapter instance uses the layout chosen by type.
     * Unknown type values fall back to the same layout and holder as LOOK_BACK_LIST.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when (type) {
            Constants.LookBackAdapterType.LOOK_BACK_LIST -> {
                val view = mInflater.inflate(
                    R.layout.item_lookback,
                    parent, false
                )
                ItemViewHolder(view)
            }
            Constants.LookBackAdapterType.LOOK_BACK_DETAILS -> {
                val view = mInflater.inflate(
                    R.layout.item_lookback_round,
                    parent, false
                )
                ItemRoundViewHolder(view)
            }
            Constants.LookBackAdapterType.MAIN_LIST -> {
                val view = mInflater.inflate(
                    R.layout.item_main_lookback_child,
                    parent, false
                )
                ItemMainViewHolder(view)
            }
            else -> {
                val view = mInflater.inflate(
                    R.layout.item_lookback,
                    parent, false
                )
                ItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // A null item leaves the holder unbound and without a new click listener, so its views
        // keep their previous content.
        val itemData = getItem(position) ?: return
        // The click listener is set before the data is bound, and it is set for every holder type.
        setOnViewClickListener(holder.itemView, position, itemData)
        // Only BaseContentViewHolder subclasses receive data; all three holders created above are
        // such subclasses.
        when (holder) {
            is BaseContentViewHolder -> {
                holder.onBindData(itemData,getItemViewType(position))
            }
        }
    }

    /**
     * Base for holders that can show an item; itemStyle receives the view type for the position.
     */
    abstract inner class BaseContentViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: HomeMenuBean,itemStyle:Int)
    }

    /**
     * Root holder type the adapter is declared with; it adds nothing to BaseViewHolder.
     */
    open inner class BaseItemViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Holder for LOOK_BACK_LIST and unknown types: a logo with small rounded corners plus a
     * publish time.
     */
    inner class ItemViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding = ItemLookbackBinding.bind(itemView)
        override fun onBindData(itemData: HomeMenuBean,itemStyle:Int) {
            _binding?.let{
                ImageLoader.with(mContext)
                    .load(itemData.logo)
                    .radius(dip2px(6f,mContext))
                    .into(it.ivLogo)
                it.tvTitle.text = itemData.name
                // Time source priority is the first article's publishDate, then the item's own
                // publishDate, then the unknown-time string. For example, an empty articleList
                // with publishDate set shows that date through TimeUtils.showTime.
                if(itemData.articleList?.isNotEmpty() == true){
                    // The first article itself may be null, in which case showTime is called with
                    // null.
                    it.tvTime.text = TimeUtils.showTime(itemData.articleList[0]?.publishDate)
                }else if(itemData.publishDate?.isNotEmpty() == true){
                    it.tvTime.text = TimeUtils.showTime(itemData.publishDate)
                }else{
                    it.tvTime.text = getStringById(R.string.time_unkown)
                }
            }
        }
    }

    /**
     * Holder for LOOK_BACK_DETAILS: a logo with a placeholder and a larger corner radius, plus a
     * play indicator.
     */
    inner class ItemRoundViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding = ItemLookbackRoundBinding.bind(itemView)
        override fun onBindData(itemData: HomeMenuBean,itemStyle:Int) {
            _binding.apply {
                ImageLoader.with(mContext)
                    .load(itemData.logo)
                    .placeholder(R.mipmap.default_image_place_holder_circle)
                    .radius(dip2px(24f,mContext))
                    .into(ivLogo)
                tvTitle.text = itemData.name

                // Without a lifecycle, the play indicator is never attached, started or stopped,
                // so it keeps whatever state the view last had.
                lifecycle?.let {
                    playFlag.attachLifecycle(it)
                    // playing is compared with true, so a null value counts as not playing and
                    // stops the indicator.
                    if (itemData.playing == true) {
                        playFlag.start()
                    } else {
                        playFlag.stop()
                    }
                }
            }
        }
    }

    /**
     * Holder for MAIN_LIST: a logo without rounding and the latest article's title.
     */
    inner class ItemMainViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding = ItemMainLookbackChildBinding.bind(itemView)

        override fun onBindData(itemData: HomeMenuBean, itemStyle: Int) {
            _binding.let {
                ImageLoader.with(mContext)
                    .load(itemData.logo)
                    .into(it.ivLogo)
                it.tvTitle.text = itemData.name
                // Shows the first article's title inside a fixed prefix and suffix; with no
                // articles, the unknown-time string is shown instead.
                if(itemData.articleList?.isNotEmpty() == true){
                    it.tvUpdate.text = "更新至"+itemData.articleList[0]?.title+"期"
                }else{
                    it.tvUpdate.text = getStringById(R.string.time_unkown)
                }
            }
        }
    }
}
