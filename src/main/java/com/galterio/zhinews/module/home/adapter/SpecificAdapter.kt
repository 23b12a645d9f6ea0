/*
 * Lists NewsBean items as single menu rows, and a tap on a row opens that item through
 * PageJumpUtils.startWeb. Every view type inflates item_menu into a MenuViewHolder.
 * onBindViewHolder then hands each non-null item to the holder's onBindData.
 */
package com.galterio.zhinews.module.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.ItemMenuBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.bean.NewsBean

class SpecificAdapter(
    context: Context,
    dataList: List<NewsBean>?
) : AbsListAdapter<NewsBean, SpecificAdapter.BaseItemViewHolder>(context, dataList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val view = mInflater.inflate(R.layout.item_menu, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // If getItem gives null for a position, the row is left showing whatever it last held.
        val item = getItem(position) ?: return
        if (holder is BaseContentViewHolder) {
            // The view type goes in as itemStyle; MenuViewHolder ignores it.
            holder.onBindData(item, getItemViewType(position))
        }
    }

    open inner class BaseItemViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Holders that take data must extend this class, because the type check in onBindViewHolder
     * skips any plain BaseItemViewHolder.
     */
    abstract inner class BaseContentViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        abstract fun onBindData(itemData: NewsBean, itemStyle: Int)
    }

    inner class MenuViewHolder(view: View) : BaseContentViewHolder(view) {

        private val _binding = ItemMenuBinding.bind(view)

        override fun onBindData(itemData: NewsBean, itemStyle: Int) {
            // The listener is replaced on each bind, so a recycled row opens the id and url of its
            // current item.
            itemView.setOnClickListener {
                PageJumpUtils.startWeb(mContext, itemData.id, itemData.url)
            }
            _binding.tvTitle.text = itemData.title
        }

    }

}
