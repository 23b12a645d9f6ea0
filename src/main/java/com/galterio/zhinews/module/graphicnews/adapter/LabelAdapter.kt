/*
 * Shows label strings, each row inflated from item_label into a LableViewHolder. onBindViewHolder
 * fetches the label and passes it to any BaseContentViewHolder through onBindData, which sets the
 * title text and registers a click listener carrying the position and label.
 */
package com.galterio.zhinews.module.graphicnews.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.ItemLabelBinding
import com.galterio.zhinews.module.common.AbsListAdapter

class LabelAdapter(
    context: Context, list: List<String>
) : AbsListAdapter<String, LabelAdapter.BaseItemViewHolder>(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return LableViewHolder(mInflater.inflate(R.layout.item_label, parent, false))
    }


    /**
     * The holder classes are declared inner, so they can reach members of the enclosing adapter
     * instance.
     */
    inner open class BaseItemViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner abstract class BaseContentViewHolder(itemView: View) : BaseItemViewHolder(itemView) {

        abstract fun onBindData(itemData: String, itemStyle: Int)

    }

    /**
     * 标签
     */
    inner class LableViewHolder(view: View) : BaseContentViewHolder(view) {

        private val _binding = ItemLabelBinding.bind(view)

        override fun onBindData(itemData: String, itemStyle: Int) {
            // Here position is the holder's own property, read at bind time.
            setOnViewClickListener(itemView, position, itemData)
            _binding.tvTitle.text = itemData
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (holder) {
            is BaseContentViewHolder -> {
                // The adapter position is what arrives in onBindData as itemStyle.
                holder.onBindData(item, position)
            }
        }
    }


}
