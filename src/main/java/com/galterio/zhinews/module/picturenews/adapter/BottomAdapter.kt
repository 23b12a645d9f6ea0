/*
 * Fills the bottom thumbnail strip of the picture-news screen from a list of ImageBean.
 * onCreateViewHolder always inflates item_picture_bottom into a BottomViewHolder. onBindViewHolder
 * fetches the item and hands it to onBindData when the holder is a BaseContentViewHolder. Binding
 * attaches the click listener, loads the thumbnail and sets the highlight from the item's select
 * flag, so a selection change shows up only after the row is bound again.
 */
package com.galterio.zhinews.module.picturenews.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.ItemPictureBottomBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.bean.ImageBean

/**
 * 底部数据填充
 */
class BottomAdapter(context: Context, mutableList: MutableList<ImageBean>):
    AbsListAdapter<ImageBean, BottomAdapter.BaseItemViewHolder>(context, mutableList) {

    /**
     * Common holder type for the adapter's generic parameter, so content holders can be dispatched
     * by subtype.
     */
    open inner class BaseItemViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val root = mInflater.inflate(R.layout.item_picture_bottom, parent, false)
        return BottomViewHolder(root)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // A null item skips binding, leaving the recycled view showing whatever it held before.
        getItem(position)
            ?.apply {
                // Holders that are not content holders receive no data.
                when (holder) {
                    is BaseContentViewHolder -> holder.onBindData(this, position)
                }
            }
    }

    /**
     *  数据基础填充
     */
    abstract inner class BaseContentViewHolder(itemView: View): BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: ImageBean, position: Int)
    }

    /**
     * 底部缩略图，选中项高亮背景
     */
    inner class BottomViewHolder(view: View) : BaseContentViewHolder(view) {
        private val _binding: ItemPictureBottomBinding = ItemPictureBottomBinding.bind(view)

        override fun onBindData(itemData: ImageBean, position: Int) {
            // The position is captured at bind time, so a click reports a stale position if items
            // move without a rebind.
            setOnViewClickListener(
                itemView,
                position,
                itemData
            )
            ImageLoader.with(mContext)
                .load(itemData.image)
                .placeholder(R.mipmap.default_image_place_holder_small)
                .into(_binding.ivLogo)
            // Both branches set the background because views are recycled; without the else, a
            // highlight from an earlier item would remain.
            if (itemData.select) {
                _binding?.itemRoot?.setBackgroundColor(getColorById(R.color.colorPrimary))
            } else {
                _binding?.itemRoot?.setBackgroundColor(getColorById(R.color.transparent))
            }
        }

    }
}
