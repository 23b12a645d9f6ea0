/*
 * Fills a list with HotBean items, showing each one's keyword as a label. Each ViewHolder binds
 * its layout once when it is created. onBindViewHolder then sets the text and, through the base
 * class, links a click on the label to that row's position and item.
 */
package com.galterio.zhinews.module.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.HotLabelItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.search.bean.HotBean

class HotLabelAdapter(context: Context, hotLabelList: MutableList<HotBean>)
    : AbsListAdapter<HotBean, HotLabelAdapter.ViewHolder>(context, hotLabelList)
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view = mInflater.inflate(R.layout.hot_label_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // If there is no item at this position, the row is left as it was.
        val item = getItem(position) ?: return

        with(holder.binding){
            tvLabel.text = item.keyword
        }

        // Only the label is made clickable, not the whole row.
        setOnViewClickListener(holder.binding.tvLabel, position, item)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
    {
        val binding = HotLabelItemBinding.bind(itemView)
    }
}
