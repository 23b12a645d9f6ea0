/*
 * Binds NewsBean items into rows that show a title, a playFlag view and a divider. Callers set the
 * highlighted item and its playing state through setCurrentPlayItem. On each bind, only the row
 * whose item equals that item shows playFlag, gets title focus and hides its divider. Changes
 * appear only when rows are next bound.
 */
package com.galterio.zhinews.module.listen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.ListenNewsListItemBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean

class ListenNewsListAdapter(context: Context, list: List<NewsBean>?, private val mLifecycle: Lifecycle, inflater: LayoutInflater? = null) : AbsListAdapter<NewsBean, ListenNewsListAdapter.ViewHolder>(context, list, inflater) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false leaves adding the row to the parent to the caller.
        val view: View = mInflater!!.inflate(R.layout.listen_news_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         // A null item skips binding entirely, so the recycled row keeps its earlier content and
         // listener.
         var item = getItem(position) ?: return
         holder.binding.tvTitle.text = item.title
        // playFlag is stopped and attached to the lifecycle on every bind, before the branch below
        // picks its look.
        holder.binding.playFlag.stop()
        holder.binding.playFlag.attachLifecycle(mLifecycle)
        // Uses ==, so an equal but distinct NewsBean instance also counts as the current item.
        if (item == mCurrentPlayItem){
            holder.binding.tvTitle.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            holder.binding.playFlag.start()
            holder.binding.playFlag.setVisible(true)
            holder.binding.horizontalDiver.setVisible(false)
            // When isPlaying is false, the current row still shows playFlag but calls pause()
            // right after start().
            if (!isPlaying){
                holder.binding.playFlag.pause()
            }
        }else{
            holder.binding.tvTitle.apply {
                isFocusable = false
                isFocusableInTouchMode = false
            }
            holder.binding.playFlag.stop()
            holder.binding.playFlag.setVisible(false)
            holder.binding.horizontalDiver.setVisible(true)
        }
        setOnViewClickListener(holder.itemView, position,item)
    }

    private var isPlaying = false
    private var mCurrentPlayItem : NewsBean? = null
    /**
     * Only stores the values. With a null item, every row takes the non-current branch.
     */
    fun setCurrentPlayItem(item: NewsBean? , isPlaying:Boolean){
        mCurrentPlayItem = item
        this.isPlaying = isPlaying
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding = ListenNewsListItemBinding.bind(itemView)
    }
}
