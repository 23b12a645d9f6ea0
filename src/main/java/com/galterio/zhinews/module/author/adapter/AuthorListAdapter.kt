/*
 * Binds AuthorBean items to author list rows. Each row shows a rounded avatar, the author's name
 * and description, and a follow button styled from the item's attention flag. Tapping the row
 * opens the author's personal page. Tapping the button either sends a logged-out user to login or
 * asks AuthorOperationManager to flip the follow state. The adapter never changes
 * itemData.attention itself, so the button only restyles once the list data changes and the row is
 * bound again.
 */
package com.galterio.zhinews.module.author.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.AuthorListItemBinding
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.operation.AuthorOperationManager
import com.galterio.zhinews.module.user.UserManager

class AuthorListAdapter(context: Context, list: List<AuthorBean>?) : AbsListAdapter<AuthorBean, AuthorListAdapter.ViewHolder>(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.author_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item returns before anything is set, so a recycled holder keeps the text, styling
        // and listeners from its previous bind.
        val itemData = getItem(position) ?: return
        ImageLoader.with(mContext)
                .load(itemData.userImage)
                .placeholder(R.mipmap.default_image_place_holder_circle)
                .radius(dip2px(24f, mContext))
                .into(holder.binding.ivAvatar)
        holder.binding.tvName.text = itemData.userNickName
        holder.binding.tvDes.text = itemData.description
        // Text, color and selected state are set in both branches so a recycled row never carries
        // over another author's follow styling.
        if (itemData.attention) {
            holder.binding.btnAttention.setText(R.string.has_attention)
            holder.binding.btnAttention.setTextColor(getColorStateListById(R.color.tint_primary_colors))
        } else {
            holder.binding.btnAttention.setText(R.string.un_attention)
            holder.binding.btnAttention.setTextColor(getColorStateListById(R.color.tint_on_primary_colors))
        }
        holder.binding.btnAttention.isSelected = itemData.attention
        // Listeners are replaced on every bind so each one captures the item bound to this holder
        // now, not one from an earlier position.
        holder.binding.contentView.setOnClickListener {
            PageJumpUtils.startAuthorPersonalPage(mContext, itemData.userId, itemData.userNickName)
        }
        holder.binding.btnAttention.setOnClickListener {
            takeAttentionOrUnAttention(itemData)
        }
    }

    // Not logged in: go to login; otherwise toggle the follow state (1 = follow, 0 = unfollow)
    private fun takeAttentionOrUnAttention(itemData: AuthorBean) {
        if(!UserManager.getInstance(mContext).isLogged) {
            PageJumpUtils.startLoginPage(mContext)
            return
        }
        // The weight is the target state: an author not yet followed (attention false) sends 1, a
        // followed one (attention true) sends 0.
        val doAttentionWeight = if (!itemData.attention) 1 else 0
        AuthorOperationManager.getInstance(mContext).doAttentionUnAttention(itemData.userId, doAttentionWeight)
    }

    inner class ViewHolder(itemView: View) : AbsListAdapter.BaseViewHolder(itemView) {
        val binding = AuthorListItemBinding.bind(itemView)
    }
}
