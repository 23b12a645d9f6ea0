/*
 * Binds PlatformBean share targets into rows of a single poster-dialog item layout, with the same
 * title, icon and click handling as the platform action adapter but no layout switch.
 */
package com.galterio.zhinews.module.share.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.SharePosterDialogPlatformItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.share.bean.PlatformBean
import com.norvirio.library.common.utils.Utils

class SharePosterAdapter(context: Context, list: List<PlatformBean>) :
    AbsListAdapter<PlatformBean, SharePosterAdapter.ViewHolder>(
        context,
        list
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // mInflater is asserted non-null with !!; no inflater is passed to the base constructor
        // here, so it must supply one.
        val view: View = mInflater!!.inflate(R.layout.share_poster_dialog_platform_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item skips binding entirely, leaving recycled content in place.
        val item: PlatformBean = getItem(position) ?: return
        holder.binding.tvTitle.text = item.title

        // A non-empty icon string takes precedence; an empty one shows iconResId instead.
        if (!Utils.isEmpty(item.icon)) {
            ImageLoader.with(mContext).load(item.icon).into(holder.binding.ivIcon)
        } else {
            holder.binding.ivIcon.setImageResource(item.iconResId)
        }

        setOnViewClickListener(holder.binding.constraintLayout, position, item)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: SharePosterDialogPlatformItemBinding = SharePosterDialogPlatformItemBinding.bind(itemView)
    }

}
