/*
 * Lists app permissions with a display name, a description and an opened or unopened tag. Row taps
 * go to the base adapter's click listener. The tag comes from the permission's grant state,
 * checked at bind time.
 */
package com.galterio.zhinews.module.person.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.SysPermissionManageItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.person.bean.PermissionBean

/**
 * 权限管理列表adapter
 */
class SysPermissionManageAdapter(context: Context, list: List<PermissionBean>?, inflater: LayoutInflater? = null) :
    AbsListAdapter<PermissionBean, SysPermissionManageAdapter.ViewHolder>(context, list, inflater) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = mInflater.inflate(R.layout.sys_permission_manage_item, parent, false)
        return ViewHolder(itemView = itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.binding.tvName.text = item.disPlayName
        holder.binding.tvDes.text = item.describe
        val name = item.name
        // A null permission name counts as unopened, so checkSelfPermission is never called with
        // null. The result reflects the grant only as of this bind, so a change shows only after
        // the row is bound again.
        val isOpen = name != null &&
                ContextCompat.checkSelfPermission(mContext, name) == PackageManager.PERMISSION_GRANTED
        val openTag = if (isOpen) {
            getStringById(R.string.permission_opened)
        } else {
            getStringById(R.string.permission_unopened)
        }
        holder.binding.tvPermissionFlag.text = openTag
        setOnViewClickListener(holder.binding.root, position, item)
    }

    inner class ViewHolder(itemView: View) : AbsListAdapter.BaseViewHolder(itemView) {
        val binding = SysPermissionManageItemBinding.bind(itemView)
    }
}
