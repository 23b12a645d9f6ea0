/*
 * Shows each NewsBean as a full video page inside a banner, where every ViewHolder lazily owns its
 * own VideoPlayerController. onBindView loads the item's media only when it differs from what the
 * holder's player already holds, then fills in counts, icons and click handlers. mMap links bound
 * positions to holders so that selectedPosition can start the right player. Attaching applies the
 * shared mCurrentPlaySpeed, detaching pauses, and recycling releases the player and forgets the
 * position. Picking a speed in the popup changes that holder's player and the shared speed, which
 * later pages get when they attach or create a controller.
 */
package com.galterio.zhinews.module.videoplay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.galterio.zhinews.R
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.common.interfaces.OnSingleClickListener
import com.galterio.zhinews.databinding.TiktokVideoItemExtBinding
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.listen.bean.SpeedBean
import com.galterio.zhinews.module.listen.v.PlayerSpeedDialog
import com.galterio.zhinews.module.player.PlayItemUtils
import com.galterio.zhinews.module.player.controller.VideoPlayerController
import com.galterio.zhinews.module.player.ui.VideoPlayerView
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.player.PlayerListener
import com.youth.banner.adapter.BannerAdapter

class TiktokVideoAdapter(context: Context, datas: List<NewsBean>?,
                         private val mLifecycle: Lifecycle?,
                         inflater: LayoutInflater? = null): BannerAdapter<NewsBean, TiktokVideoAdapter.ViewHolder>(datas) {
    private val mContext = context
    private val mInflater = inflater?:LayoutInflater.from(mContext)
    /**
     * Maps the last bound position to its holder; a rebind overwrites the entry and onViewRecycled
     * removes it, so selectedPosition only finds holders still bound.
     */
    private val mMap = mutableMapOf<Int, ViewHolder>()
    private var mPlaySpeedPopWindow: PopupWindow? =null
    private var onItemViewClickListener : OnItemViewClickListener<NewsBean>? = null
    /**
     * One speed shared by all pages; it changes only when the popup applies a different speed, and
     * is pushed to players on attach and on controller creation.
     */
    private var mCurrentPlaySpeed = 1.0f

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.tiktok_video_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder, itemData: NewsBean?, position: Int, size: Int) {
        mMap[position] = holder
        // Reading holder.player here may create a fresh controller if the old one was released;
        // converting its current item back to a NewsBean lets a rebind of the same item keep the
        // loaded media and playback position.
        val curMediaItemNewsBean = PlayItemUtils.mediaItem2NewsBean(holder.player.currentMediaItem)
        if(curMediaItemNewsBean != itemData) {
            val mediaItem = PlayItemUtils.newsBean2MediaItem(itemData, 2)
            if (null != mediaItem) {
                holder.player.setMediaItem(mediaItem)
            }
        }
        if(null != holder.tvTitle) {
            holder.tvTitle.setText(itemData?.title)
        }

        // A null or zero count shows the label string instead of a number, e.g. praiseCount 0
        // shows the praise text while 12 shows "12"; the comment and collect counts below follow
        // the same rule.
        val praiseNum = itemData?.praiseCount?:0
        holder.extBinding.tvPraiseNum.text = (if(praiseNum>0) praiseNum.toString() else getStringById(R.string.praise))

        // Only a flag exactly equal to "1" picks the praised icon; null info or any other value
        // shows the unpraised one.
        val praiseRes = if(itemData?.praiseInfo?.flag == "1")R.mipmap.ic_tiktok_praised else R.mipmap.ic_tiktok_unpraise
        holder.extBinding.ivPraise.setImageResource(praiseRes)

        val commentNum = itemData?.commentCount?:0
        holder.extBinding.tvCommentNum.text = (if(commentNum>0) commentNum.toString() else getStringById(R.string.comment))

        val followNum = itemData?.followCount?:0
        holder.extBinding.tvCollect.text = (if(followNum>0) followNum.toString() else getStringById(R.string.collect))

        val collectRes = if(itemData?.followInfo?.flag == "1")R.mipmap.ic_tiktok_collected else R.mipmap.ic_tiktok_uncollect
        holder.extBinding.ivCollect.setImageResource(collectRes)

        // Each listener captures this bind's position and itemData, so clicks report the values
        // from the latest bind.
        setOnViewClickListener(holder.extBinding.llyPrise, position, itemData)
        setOnViewClickListener(holder.extBinding.llyComment, position, itemData)
        setOnViewClickListener(holder.extBinding.llyCollect, position, itemData)
        setOnViewClickListener(holder.extBinding.llyShare, position, itemData)
        setOnViewClickListener(holder.extBinding.llyPlaySpeed, position, itemData)

        //隐藏点赞
        holder.extBinding.llyPrise.setVisible(false)
        // This replaces the listener set on llyPlaySpeed just above, so the speed button opens the
        // popup instead of reaching onItemViewClickListener.
        holder.extBinding.llyPlaySpeed.setOnClickListener(object :OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                showPlaySpeedPopWindow(holder)
            }
        })

        // An unknown speed or 1.0 shows the default double_speed label; any other known speed
        // shows its description.
        val bean = PlayerSpeedDialog.getSpeedBean(holder.player.playbackParameters.speed)
        if(null == bean || bean.speed == 1.0f){
            holder.extBinding.tvPlaySpeed.text = getStringById(R.string.double_speed)
        }else{
            holder.extBinding.tvPlaySpeed.text = bean.description
        }

    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        JLog.d( "onViewAttachedToWindow, position:" + holder.bindingAdapterPosition)
        holder.isDetachedFromWindow = false
        val params = holder.player.playbackParameters
        // Reapplied on every attach because the shared speed may have changed in another page
        // while this one was off screen.
        holder.player.setPlaybackParameters(params.withSpeed(mCurrentPlaySpeed))
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        JLog.d( "onViewDetachedFromWindow, position:" + holder.bindingAdapterPosition + ", pause player:" + getPlayerInfo(holder))
        // Set before pausing so the speed listener falls back to the default label while the page
        // is detached.
        holder.isDetachedFromWindow = true
        holder.player.pause(false)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        JLog.d( "onViewRecycled, position:" + holder.bindingAdapterPosition + ", release player:" + getPlayerInfo(holder))
        // The view is detached before release; the player getter later builds a new controller
        // because this one reports isReleased.
        holder.player.attachPlayerView(null)
        holder.player.release()
        mMap.remove(holder.bindingAdapterPosition)
        super.onViewRecycled(holder)
    }

    /**
     * Builds a log tag "(id:title)" from the player's current item, or "()" when it has none.
     */
    private fun getPlayerInfo(holder: ViewHolder):String{
        val player = holder.player
        val newsBean = PlayItemUtils.mediaItem2NewsBean(player.currentMediaItem)
        return if(null == newsBean) "()" else "(" + newsBean.id + ":" + newsBean.title + ")"
    }

    private fun setOnViewClickListener(
        view: View?,
        position: Int,
        itemData: NewsBean?
    ) {
        view?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onItemViewClickListener?.onItemViewClick(
                    v, position, itemData
                )
            }
        })
    }

    fun selectedPosition(position: Int) {
        val holder = mMap[position]
        // Does nothing when no holder is recorded for the position; otherwise the getter may
        // recreate a released controller before starting it.
        holder?.player?.start()
    }

    fun setOnItemViewClickListener(listener: OnItemViewClickListener<NewsBean>){
        onItemViewClickListener = listener
    }

    inner class ViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {
        val playerView = itemView.findViewById<VideoPlayerView>(R.id.playerView)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        /**
         * Binds the overlay layout found under tiktokExtView, holding the praise, comment,
         * collect, share and speed controls.
         */
        var extBinding:TiktokVideoItemExtBinding = TiktokVideoItemExtBinding.bind(itemView.findViewById(R.id.tiktokExtView))
        private var playerController: VideoPlayerController? = null
        var isDetachedFromWindow = false
        init {
            if(null != playerView) {
                playerView.getCoverHolder()?.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // Insets the position text on the left and the duration text on the right by 15dp
            // each.
            val padding = dip2px(15f, mContext)
            playerView?.getPlayerPositionTextView()?.setPadding(padding, 0, 0, 0)
            playerView?.getPlayerDurationTextView()?.setPadding(0, 0, padding, 0)
        }

        val player: VideoPlayerController
            get(){
                // Creates a controller when none exists or the old one was released, registering
                // the speed listener and the shared speed once per controller.
                if (playerController == null || playerController!!.isReleased) {
                    playerController = this.createPlayerController()
                    playerController?.addListener(mPlayerListener)
                    val parameters = playerController?.playbackParameters
                    playerController?.setPlaybackParameters(parameters?.run{withSpeed(mCurrentPlaySpeed)})
                }
                // Every access re-attaches playerView and sets single-item repeat, so a recycled
                // holder gets its view back on the next use.
                playerController?.attachPlayerView(playerView)
                playerController?.repeatMode = Player.REPEAT_MODE_ONE
                return playerController!!
            }

        private fun createPlayerController(): VideoPlayerController {
            return object : VideoPlayerController(mContext, mLifecycle){
                override fun createExoPlayer(builder: ExoPlayer.Builder): ExoPlayer {
                    // Buffer settings in ExoPlayer's order: 2000ms minimum and 5000ms maximum
                    // buffer, with 50ms needed to start and 1000ms to resume after a rebuffer.
                    builder.setLoadControl(DefaultLoadControl.Builder().setBufferDurationsMs(2000, 5000, 50, 1000).build())
                    val player = super.createExoPlayer(builder)
                    // Players never start on their own; playback begins only through start() from
                    // selectedPosition or the speed popup.
                    player.playWhenReady = false
                    return player
                }
            }
        }

        private val mPlayerListener = object : PlayerListener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                val bean = PlayerSpeedDialog.getSpeedBean(playbackParameters.speed)
                // Shows the speed description only for a known speed other than 1.0 while the page
                // is attached; otherwise it resets to the default label.
                if (bean != null && bean.speed != 1.0f && !isDetachedFromWindow) {
                    extBinding.tvPlaySpeed.text = bean.description
                } else {
                    extBinding.tvPlaySpeed.text = getStringById(R.string.double_speed)
                }
            }
        }
    }

    fun getStringById(id: Int): String {
        return mContext.resources.getString(id)
    }

    private fun showPlaySpeedPopWindow(holder: ViewHolder){
        // Only one popup exists at a time; an open one is dismissed before a new one is built.
        mPlaySpeedPopWindow?.run{
            if(isShowing) dismiss()
        }
        val params = holder.player.playbackParameters
        // Falls back to the shared speed when the player reports no parameters.
        val speed = params?.speed?:mCurrentPlaySpeed

        val popView = mInflater.inflate(R.layout.tiktok_video_play_speed_pop_view, null)
        val recyclerView = popView.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        val list = PlayerSpeedDialog.createSpeedList()
        val adapter = TiktokVideoSpeedAdapter(mContext, list.toMutableList())
        adapter.setCurrentSpeedBean(speed)
        adapter.setOnItemViewClickListener(object : OnItemViewClickListener<SpeedBean> {
            override fun onItemViewClick(v: View?, position: Int, itemData: SpeedBean?) {
                mPlaySpeedPopWindow?.dismiss()
                val bean = itemData?:return
                val newSpeed = bean.speed
                // The speed is applied and stored as shared only when it differs; even choosing
                // the same speed still starts a paused player below.
                if(speed != newSpeed && params != null) {
                    val parameters = params?.run { withSpeed(newSpeed) }
                    holder.player.setPlaybackParameters(parameters)
                    mCurrentPlaySpeed = newSpeed
                }
                if(!holder.player.playWhenReady){
                    holder.player.start()
                }
            }
        })
        recyclerView.adapter = adapter

        // Focusable, so the popup takes touch and back events until an item is picked or it is
        // dismissed.
        mPlaySpeedPopWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .apply{
                isOutsideTouchable = false
            }

        // Measure the list to place the popup to the left of the speed button, vertically centered
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val xOffset: Int = -recyclerView.measuredWidth
        // E.g. a list 300px wide and 80px tall next to a 120px button gives xOffset -300 and
        // yOffset -(80+120)/2 = -100, which puts the popup's center at the button's center.
        val yOffset: Int = -(recyclerView.measuredHeight+ holder.extBinding.llyPlaySpeed.height)/2

        mPlaySpeedPopWindow?.showAsDropDown(holder.extBinding.llyPlaySpeed, xOffset, yOffset)
    }
}
