/*
 * Displays NewsBean entries in one of two row layouts, chosen by the constructor's type for the
 * whole adapter. LOOK_BACK_CLIPS and LOOK_BACK_PREVIOUS both use the clips layout with
 * ItemViewHolder; any other type uses the dialog layout with ItemDialogViewHolder. Binding follows
 * the same route as LookBackAdapter: fetch the item, set the click listener, then call onBindData.
 * onBindData shows the logo, the title, an optional duration and a shadow view for the playing
 * item.
 */
package com.galterio.zhinews.module.lookback.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.ItemLookBackChildClipsBinding
import com.galterio.zhinews.databinding.ItemLookBackChildDialogMoreBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean

/**
 * The list is also exposed as a public property whose JVM getter is named getNewsList.
 */
class LookBackChildAdapter(
    context: Context,
    @get:JvmName("getNewsList") val list: MutableList<NewsBean>?,
    val type: Int = 0) :
    AbsListAdapter<NewsBean, LookBackChildAdapter.BaseItemViewHolder>(context, list) {

    /**
     * viewType is ignored, as in LookBackAdapter; every row uses the layout picked by type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when (type) {
            Constants.LookBackAdapterType.LOOK_BACK_CLIPS -> {
                val view = mInflater.inflate(
                    R.layout.item_look_back_child_clips,
                    parent, false
                )
                ItemViewHolder(view)
            }
            Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS -> {
                val view = mInflater.inflate(
                    R.layout.item_look_back_child_clips,
                    parent, false
                )
                ItemViewHolder(view)
            }
            else -> {
                val view = mInflater.inflate(
                    R.layout.item_look_back_child_dialog_more,
                    parent, false
                )
                ItemDialogViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // A null item leaves the holder unbound and without a new click listener.
        val itemData = getItem(position) ?: return
        setOnViewClickListener(holder.itemView, position, itemData)
        when (holder) {
            is BaseContentViewHolder -> {
                // itemStyle receives the view type for the position.
                holder.onBindData(itemData,getItemViewType(position))
            }
        }
    }

    abstract inner class BaseContentViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: NewsBean,itemStyle:Int)
    }

    /**
     * Root holder type for the adapter's generic parameter; it adds nothing to BaseViewHolder.
     */
    open inner class BaseItemViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Holder for the clips layout, shared by both clip-style types.
     */
    inner class ItemViewHolder(itemView:View) : BaseContentViewHolder(itemView){
        private val _binding = ItemLookBackChildClipsBinding.bind(itemView)
        override fun onBindData(itemData: NewsBean, itemStyle: Int) {
            _binding?.let {
                ImageLoader.with(mContext)
                    .load(itemData.logo)
                    .radius(dip2px(6f,mContext))
                    .into(it.ivLogo)

                it.tvTitle.text  = itemData.title

                // A duration of 0 hides the label. Any other value, such as 90, is formatted by
                // TimeUtils.getTimeFormSecond and shown.
                if(itemData.duration != 0L){
                    it.tvDuration.text = TimeUtils.getTimeFormSecond(itemData.duration)
                    setVisible(it.tvDuration,true)
                }else{
                    setVisible(it.tvDuration,false)
                }
                // Visibility is set in both branches, so a reused view never keeps the shadow left
                // by a previously playing item.
                if(itemData.playing){
                    setVisible(it.tvShadow,true)
                }else{
                    setVisible(it.tvShadow,false)
                }
            }
        }
    }

    /**
     * Same binding steps as ItemViewHolder, but over the dialog layout's binding class.
     */
    inner class ItemDialogViewHolder(itemView: View) : BaseContentViewHolder(itemView) {
        private val _binding = ItemLookBackChildDialogMoreBinding.bind(itemView)
        override fun onBindData(itemData: NewsBean,itemStyle:Int) {
            _binding?.let {
                ImageLoader.with(mContext)
                    .load(itemData.logo)
                    .radius(dip2px(6f,mContext))
                    .into(it.ivLogo)

                it.tvTitle.text  = itemData.title

                if(itemData.duration != 0L){
                    it.tvDuration.text = TimeUtils.getTimeFormSecond(itemData.duration)
                    setVisible(it.tvDuration,true)
                }else{
                    setVisible(it.tvDuration,false)
                }
                if(itemData.playing){
                    setVisible(it.tvShadow,true)
                }else{
                    setVisible(it.tvShadow,false)
                }
            }
        }
    }
}
