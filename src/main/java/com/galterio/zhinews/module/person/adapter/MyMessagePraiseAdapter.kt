/*
 * Binds praise messages to rows with a rounded avatar, nickname, display time and the content
 * placed into the my_comment_format string. Rows get no click listener here. A null item returns
 * before any view is set.
 */
package com.galterio.zhinews.module.person.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.MyMessagePraiseItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.person.bean.MyMessageBean

class MyMessagePraiseAdapter(context: Context, list: List<MyMessageBean>?) : AbsListAdapter<MyMessageBean, MyMessagePraiseAdapter.ViewHolder>(
    context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = mInflater.inflate(R.layout.my_message_praise_item, parent, false)
        return ViewHolder(itemView = itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val binding = holder.binding
        with(binding) {
            // Avatar corners use a 20dp radius converted to pixels. A circular placeholder is
            // shown while the image loads.
            ImageLoader.with(mContext)
                .load(item.avatar)
                .placeholder(R.mipmap.default_image_place_holder_circle)
                .radius(20f.dip2px(mContext))
                .into(ivAvatar)
            val format = getStringById(R.string.my_comment_format)
            tvName.text = item.nickname
            tvDate.text = TimeUtils.showTime(item.addTime)
            // Null content is replaced by an empty string, so String.format does not write the
            // word null into the text.
            tvContent.text = String.format(format, item.content ?: "")
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = MyMessagePraiseItemBinding.bind(itemView)
    }
}
