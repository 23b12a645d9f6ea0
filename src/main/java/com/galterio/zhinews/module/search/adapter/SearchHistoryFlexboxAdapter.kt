/*
 * Shows saved search words as chip items that are cut to LIMIT_MIN_COUNT until isExpand is set.
 * Binding fills each chip with its word and registers the chip and its delete icon through
 * setOnViewClickListener, while getItemCount decides how many chips appear.
 */
package com.galterio.zhinews.module.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.SearchHistoryFlexBoxItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.db.entity.LocalSearchBean
import kotlin.math.min

class SearchHistoryFlexboxAdapter(context: Context,  list: List<LocalSearchBean>) :
    AbsListAdapter<LocalSearchBean, SearchHistoryFlexboxAdapter.ViewHolder>(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(
            R.layout.search_history_flex_box_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.binding.tvTitle.text = item.searchWord
        setOnViewClickListener(holder.binding.ivDelete, position, item)
        setOnViewClickListener(holder.binding.root, position, item)
    }
    inner class ViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val binding = SearchHistoryFlexBoxItemBinding.bind(itemView)

    }

    /**
     * A plain property with no setter logic, so changing it does not refresh anything; the adapter
     * must be notified afterwards for the new count to show.
     */
    var isExpand = false
    companion object{
        const val  LIMIT_MIN_COUNT = 8
    }
    /**
     * With 12 saved words the collapsed count is min(12, 8) = 8, and the expanded count is 12.
     * With 5 words both states show 5.
     */
    override fun getItemCount(): Int {
        return if (isExpand) {
            super.getItemCount()
        } else {
            min(
                super.getItemCount(),
                LIMIT_MIN_COUNT
            )
        }
    }
}
