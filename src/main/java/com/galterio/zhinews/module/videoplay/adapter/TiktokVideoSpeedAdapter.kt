/*
 * Lists the speed choices in the popup and highlights the entry whose speed equals the value given
 * through setCurrentSpeedBean. Clicks go to the listener set up through setOnViewClickListener.
 */
package com.galterio.zhinews.module.videoplay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galterio.zhinews.R
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.listen.bean.SpeedBean

class TiktokVideoSpeedAdapter(context: Context, datas: List<SpeedBean>):
    AbsListAdapter<SpeedBean, TiktokVideoSpeedAdapter.ViewHolder>(context, datas) {

    private var mCurrentSpeed = 1.0f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.tiktok_video_play_speed_pop_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions with no item are left unbound.
        val itemData = getItem(position)?:return
        holder.tvName?.text = itemData.description
        // This is exact float equality, so a speed is highlighted only if it matches a list
        // entry's value exactly.
        if(itemData.speed == mCurrentSpeed) {
            holder.tvName?.setBackgroundResource(R.drawable.tiktok_video_player_speed_item_bg)
        }else{
            holder.tvName?.setBackgroundResource(R.color.transparent)
        }
        setOnViewClickListener(holder.itemView, position, itemData)
    }


    /**
     * This does not refresh rows, so it must be called before the list is bound for the highlight
     * to appear.
     */
    fun setCurrentSpeedBean(speed: Float){
        mCurrentSpeed = speed
    }


    inner class ViewHolder(itemView: View): BaseViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
    }
}
