/*
 * Binds notification messages to rows that show the content, a display time from addTime and an
 * unread marker. Taps on the content area go to the base adapter's click listener.
 */
package com.galterio.zhinews.module.person.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.MyMessageNotificationItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.person.bean.MyMessageBean

class MyMessageNotificationAdapter(context: Context, list: List<MyMessageBean>?) :
    AbsListAdapter<MyMessageBean, MyMessageNotificationAdapter.ViewHolder>(
        context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = mInflater.inflate(R.layout.my_message_notification_item, parent, false)
        return ViewHolder(itemView = itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item returns before any binding, which leaves the holder's views as they were.
        val item = getItem(position) ?: return
        val binding = holder.binding
        with(binding) {
            tvTitle.text = item.content
            tvDate.text = TimeUtils.showTime(item.addTime)
        }
        // The unread marker shows only when readFlag is 0; any other value hides it.
        holder.binding.unReadView.setVisible(item.readFlag == 0)
        // Only the content view is clickable, not the whole row.
        setOnViewClickListener(holder.binding.contentView, position, item)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = MyMessageNotificationItemBinding.bind(itemView)
    }
}
