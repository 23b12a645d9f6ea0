/*
 * Shows a bottom-anchored dialog listing fixed playback speeds from 0.5X to 2.0X, coloring the row
 * whose speed equals the one given at construction. The init block builds the speed list and its
 * adapter; initViews attaches that adapter to the RecyclerView and wires the cancel button to
 * dismiss. Row clicks reach whatever listener is forwarded through setOnItemViewClickListener.
 */
package com.galterio.zhinews.module.listen.v

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialog
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.listen.bean.SpeedBean

class PlayerSpeedDialog(context: Context, private val mCurrentSpeed : Float, inflater: LayoutInflater? = null) : SZTVDialog(context) {
    /**
     * Uses the injected inflater if one is given, else one taken from the context.
     */
    private val mInflater = inflater ?: LayoutInflater.from(context)
    private val mList = mutableListOf<SpeedBean>()
    private var mAdapter : SpeedAdapter? = null

    private var recyclerView: RecyclerView? = null

    private var btnCancel : TextView? = null

    override fun createContentView(): View {
        return mInflater.inflate(R.layout.player_speed_dialog, null)
    }

    override fun initViews(contentView: View?) {
        recyclerView = contentView?.findViewById(R.id.recyclerView)

        btnCancel = contentView?.findViewById(R.id.btnCancel)

        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = mAdapter

        val listener = View.OnClickListener {
            dismiss()
        }
        btnCancel?.setOnClickListener(listener)
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Forwards to the adapter built in init; a null listener is passed on unchanged.
     */
    fun setOnItemViewClickListener(l: OnItemViewClickListener<SpeedBean>?) {
        mAdapter?.setOnItemViewClickListener(l)
    }

    init {
        mList.addAll(createSpeedList())
        mAdapter = SpeedAdapter(mContext, mList)
    }

    inner class SpeedAdapter(context: Context, list: MutableList<SpeedBean>) : AbsListAdapter<SpeedBean, ViewHolder>(context, list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = mInflater.inflate(R.layout.player_speed_dialog_item, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position) ?: return

            holder.tvName?.text = item.description

            // Exact float match: with a current speed of 1.0f only the 1.0X row takes the tint
            // colors, and a speed outside the list tints no row.
            if (item.speed == mCurrentSpeed) {
                holder.tvName?.setTextColor(getColorStateListById(R.color.tint_default_btn_colors))
            } else {
                holder.tvName?.setTextColor(getColorStateListById(R.color.default_text_primary_colors))
            }
            // Hands the row view, its position and its bean to the base adapter's click handling.
            setOnViewClickListener(holder.itemView, position, item)
        }
    }

    inner class ViewHolder : AbsListAdapter.BaseViewHolder {
        val tvName : TextView?

        constructor(itemView: View) : super(itemView) {
            tvName = itemView.findViewById(R.id.tvName)
        }
    }

    companion object {
        /**
         * Labels and speeds are parallel lists matched by position.
         */
        private val DES_LIST = arrayListOf("0.5X", "1.0X", "1.5X", "2.0X")
        private val SPEED_LIST = arrayListOf(0.5f, 1.0f, 1.5f, 2.0f)

        fun createSpeedList() : List<SpeedBean> {
            // Pairs labels with speeds by index up to the shorter list, so unequal lengths never
            // index past the end of either.
            val list = mutableListOf<SpeedBean>()
            (0 until minOf(SPEED_LIST.size, DES_LIST.size)).forEach { index ->
                val des = DES_LIST[index]
                val speed = SPEED_LIST[index]
                val bean = SpeedBean(des, speed)
                list.add(bean)
            }
            return list
        }

        fun getSpeedBean(speed : Float) : SpeedBean? {
            // For 1.5f indexOf gives 2 and the result is SpeedBean("1.5X", 1.5f); a speed not in
            // the list gives -1, which fails the range check and returns null.
            val index = SPEED_LIST.indexOf(speed)
            return if (index in 0 until DES_LIST.size) {
                SpeedBean(DES_LIST[index], speed)
            } else {
                null
            }
        }
    }
}
