/*
 * Binds a list of SimpleAuthorBean entries to rows inflated from graphic_news_author_item, each
 * showing a rounded avatar and the user name. The view binding is made once per row in ViewHolder,
 * so onBindViewHolder only fills views and wires the click.
 */
package com.galterio.zhinews.module.graphicnews.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.GraphicNewsAuthorItemBinding
import com.galterio.zhinews.module.author.bean.SimpleAuthorBean
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px

class GraphicNewsAuthorAdapter(context: Context, list: List<SimpleAuthorBean>) :
    AbsListAdapter<SimpleAuthorBean, GraphicNewsAuthorAdapter.ViewHolder>(context, list) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = GraphicNewsAuthorItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(mInflater.inflate(R.layout.graphic_news_author_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When getItem gives null, binding stops and no view is touched.
        val item = getItem(position) ?: return
        // The 16dp corner radius is converted to pixels for this context before loading the
        // avatar.
        ImageLoader.with(mContext).load(item.userIcon).radius(16f.dip2px(mContext))
            .placeholder(R.mipmap.default_image_place_holder_circle)
            .into(holder.binding.ivAvatar)
        holder.binding.tvName.text = item.userName
        // The whole row is clickable and reports this position and item.
        setOnViewClickListener(holder.binding.root, position, item)
    }


}
