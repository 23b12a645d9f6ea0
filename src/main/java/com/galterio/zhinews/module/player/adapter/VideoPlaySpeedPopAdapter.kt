/*
 * Binds playback speed options into popup rows. The row whose speed equals the current speed is
 * tinted and selected, and each row's click is wired through the base adapter.
 */
package com.galterio.zhinews.module.player.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galterio.zhinews.R
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.listen.bean.SpeedBean

class VideoPlaySpeedPopAdapter(context: Context, list: MutableList<SpeedBean>) : AbsListAdapter<SpeedBean, VideoPlaySpeedPopAdapter.ViewHolder>(context, list) {

    /**
     * Starts at 1.0f. setCurrentSpeedBean only updates this field, so rows already bound keep
     * their highlight until they are bound again.
     */
    private var mCurrentSpeed : Float = 1.0f

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = getItem(position)

        if (null == item) {
            return
        }

        holder.tvName?.text = item.description

        // This is an exact Float comparison: the value given to setCurrentSpeedBean must equal a
        // SpeedBean.speed exactly, e.g. 1.25f matches 1.25f.
        if (item.speed == mCurrentSpeed) {
            holder.tvName?.setTextColor(getColorStateListById(R.color.tint_primary_colors))
            holder.tvName?.isSelected = true
        } else {
            holder.tvName?.setTextColor(getColorStateListById(R.color.tint_on_primary_colors))
            holder.tvName?.isSelected = false
        }

        setOnViewClickListener(holder.itemView, position, item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(getMInflater().inflate(R.layout.video_play_speed_pop_item, parent, false))
    }

    fun setCurrentSpeedBean(speed: Float) {
        mCurrentSpeed = speed
    }

    inner class ViewHolder(itemView: View) : AbsListAdapter.BaseViewHolder(itemView) {
        val tvName: TextView? = itemView.findViewById(R.id.tvName)
    }

}
