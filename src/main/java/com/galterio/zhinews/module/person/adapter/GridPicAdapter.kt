/*
 * Lays out the picked feedback pictures as a grid, with a trailing add cell while fewer than
 * mMaxNum are chosen. Picture cells show the image and a delete icon. The add cell shows the
 * add-picture image and passes taps to the base adapter's click listener.
 */
package com.galterio.zhinews.module.person.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.luck.picture.lib.entity.LocalMedia
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.FeedbackPicItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.setVisible

/**
 * 意见反馈 图片视图adapter
 */
class GridPicAdapter(
    context: Context,
    list: List<LocalMedia>?,
    private val mMaxNum: Int,
    inflater: LayoutInflater? = null
) : AbsListAdapter<LocalMedia?, GridPicAdapter.ViewHolder>(context, list, inflater) {

    override fun getItemCount(): Int {
        val size = super.getItemCount()
        // For example, with mMaxNum 9 and 3 pictures this returns 4, and position 3 is the add
        // cell. At 9 pictures no add cell is counted.
        return if (size < mMaxNum) {
            size + 1
        } else {
            size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = mInflater.inflate(R.layout.feedback_pic_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val localMedia = getItem(position)
        if (position < (getList()?.size ?: 0)) {
            ImageLoader.with(mContext).load(localMedia?.realPath).disablePlaceholder().into(holder.binding.ivImage)
            holder.binding.ivDelete.setVisible(true)
            // Clearing the root listener stops a recycled add-cell holder from keeping its click
            // handler on a picture cell.
            holder.binding.root.setOnClickListener(null)
        } else {
            setOnViewClickListener(holder.binding.root, position, localMedia)
            holder.binding.ivDelete.setVisible(false)
            holder.binding.ivImage.setImageResource(R.mipmap.ic_add_pic)
        }
        setOnViewClickListener(holder.binding.ivDelete, position, localMedia)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = FeedbackPicItemBinding.bind(itemView)
    }
}
