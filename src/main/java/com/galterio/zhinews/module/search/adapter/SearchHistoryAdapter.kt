/*
 * Lists saved search words, one row per LocalSearchBean, all with a single layout. The bind step
 * shows the word and registers both the whole row and its ivDelete icon through
 * setOnViewClickListener, with the same position and item for each.
 */
package com.galterio.zhinews.module.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.SearchHistoryItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.db.entity.LocalSearchBean

class SearchHistoryAdapter(
    context: Context,
    list: List<LocalSearchBean>
) : AbsListAdapter<LocalSearchBean, SearchHistoryAdapter.ViewHolder>(
    context,
    list
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = mInflater.inflate(
            R.layout.search_history_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // A position with no item is skipped, so neither listener is registered for it.
        val item = getItem(position) ?: return
        holder.binding.tvSearchWord.text = item.searchWord
        // The row and the delete icon get separate registrations, so a tap on either reports this
        // position and item.
        setOnViewClickListener(
            holder.binding.root,
            position,
            item
        )
        setOnViewClickListener(
            holder.binding.ivDelete,
            position,
            item
        )
    }

    inner class ViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val binding = SearchHistoryItemBinding.bind(itemView)

    }
}
