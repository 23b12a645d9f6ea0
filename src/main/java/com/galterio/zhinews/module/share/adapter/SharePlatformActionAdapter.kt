/*
 * Binds a list of PlatformBean share targets to item rows in one of two layouts, chosen once by
 * the grid flag. onCreateViewHolder inflates the grid or plain item layout and wraps it in the
 * matching holder. onBindViewHolder then checks the holder type to pick the binding, fills title
 * and icon, and passes the row's root view to setOnViewClickListener.
 */
package com.galterio.zhinews.module.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.ShareDialogPlatformActionGridsItemBinding
import com.galterio.zhinews.databinding.ShareDialogPlatformActionItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.share.bean.PlatformBean
import com.norvirio.library.common.utils.Utils

/**
 * grid is fixed at construction, so every row of one adapter uses the same layout; it defaults to
 * the grid layout.
 */
class SharePlatformActionAdapter(
    context: Context, list: List<PlatformBean>,
    inflater: LayoutInflater? = null,
    val grid: Boolean = true
) :
    AbsListAdapter<PlatformBean, AbsListAdapter.BaseViewHolder>(
        context,
        list,
        inflater
    ) {

    /**
     * viewType is ignored and only grid decides the layout; mInflater is asserted non-null with
     * !!, so this throws if the base class left it null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (grid) {
            val view: View = mInflater!!.inflate(R.layout.share_dialog_platform_action_grids_item, parent, false)
            GridViewHolder(view)
        } else {
            val view: View = mInflater!!.inflate(R.layout.share_dialog_platform_action_item, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null item leaves the row unbound, so a recycled view keeps whatever it showed before.
        val item: PlatformBean = getItem(position) ?: return

        if (holder is GridViewHolder) {
            holder.binding.tvTitle.text = item.title

            // A non-empty icon string wins and is loaded through ImageLoader; only an empty one
            // falls back to the local iconResId drawable.
            if (!Utils.isEmpty(item.icon)) {
                ImageLoader.with(mContext).load(item.icon).into(holder.binding.ivIcon)
            } else {
                holder.binding.ivIcon.setImageResource(item.iconResId)
            }

            setOnViewClickListener(holder.binding.constraintLayout, position, item)
        } else if (holder is ViewHolder) {
            holder.binding.tvTitle.text = item.title

            if (!Utils.isEmpty(item.icon)) {
                ImageLoader.with(mContext).load(item.icon).into(holder.binding.ivIcon)
            } else {
                holder.binding.ivIcon.setImageResource(item.iconResId)
            }

            setOnViewClickListener(holder.binding.constraintLayout, position, item)
        }

    }

    /**
     * bind attaches the generated binding to an already inflated view, so this holder must only
     * wrap the grid item layout.
     */
    inner class GridViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ShareDialogPlatformActionGridsItemBinding = ShareDialogPlatformActionGridsItemBinding.bind(
            itemView
        )
    }
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ShareDialogPlatformActionItemBinding = ShareDialogPlatformActionItemBinding.bind(itemView)
    }

}
