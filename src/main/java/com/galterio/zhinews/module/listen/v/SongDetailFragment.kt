/*
 * Shows the detail screen for the radio/news player: a cover pager over the play list, a blurred
 * cover background, the title, a seek bar, and controls for previous, play/pause, next, speed,
 * sleep timer, share and program list. The base class connects to the play service. Until that
 * happens, initData shows the loading view; onPlayServiceConnected then shows the content, fills
 * the pager and draws the current item. Player callbacks (onTimelineChanged,
 * onMediaItemTransition, progress, buffering and error hooks) keep the views in step afterwards.
 * The isSeekBarScrubbing flag is shared between the scrub callbacks and the progress update so the
 * two do not fight over the seek bar.
 */
package com.galterio.zhinews.module.listen.v

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ui.TimeBar
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.NumberUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.SongDetailFragmentBinding
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.player.PlayItemUtils
import com.galterio.zhinews.module.player.PlayerFloatWindow
import com.galterio.zhinews.module.player.controller.RadioPlayerController
import com.galterio.zhinews.module.player.interfaces.CountDownClosePlayerListener
import com.galterio.zhinews.module.player.services.RadioPlayService
import com.galterio.zhinews.module.player.v.AbsRadioPlayFragment
import com.galterio.zhinews.module.share.ShareUtils
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.player.utils.TimeUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import java.text.NumberFormat

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 播放的详情页面Fragment
 */
class SongDetailFragment : AbsRadioPlayFragment(), TimeBar.OnScrubListener {
    private var _binding: SongDetailFragmentBinding? = null
    private var bannerView: BannerViewPager<NewsBean>? = null
    private var mSpeedDialog: PlayerSpeedDialog? = null
    private var mSetCountDownDialog: SetCountDownDialog? = null
    private var mCurrentSongInfo: NewsBean? = null
    /**
     * True between onScrubStart and onScrubStop. While it is set, updateControlViewProgressUI
     * leaves the duration and position alone.
     */
    private var isSeekBarScrubbing = false
    /**
     * Passed to TimeUtils.convertTimeFormat as-is. Nothing in this class changes it from false.
     */
    private var needShowHour = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up the notification permission request with a listen-news hint, and opts into the
        // options menu callbacks.
        setHasOptionsMenu(true)
        requestPostNotificationPermission(getStringById(R.string.permission_hint_listen_news_notification))
    }

    override fun onDestroy() {
        // Removes the sleep-timer listener added in onPlayServiceConnected so the service no
        // longer calls into this fragment. It also dismisses both dialogs so neither outlives the
        // fragment.
        getPlayBinder()?.removeCountDownListener(mCountDownClosePlayerListener)
        mSpeedDialog?.dismiss()
        mSetCountDownDialog?.dismiss()
        super.onDestroy()
    }

    override fun createView() = R.layout.song_detail_fragment

    override fun initViews(view: View?) {
        // The binding is created only for a non-null view. Every later access goes through
        // _binding?, so a missing view simply turns each UI update into a no-op.
        if (view != null) {
            _binding = SongDetailFragmentBinding.bind(view)
        }
        ViewUtils.fitsStatusBars(_binding?.appBarContainer)
        ViewUtils.fitsNavigationBars(_binding?.programListView)
        bannerView = view?.findViewById(R.id.bannerView)

        _binding?.seekBar?.addListener(this)
        _binding?.btnPrevious?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnPlayPause?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnNext?.setOnClickListener(mOnSingleClickListener)
        _binding?.speedContainerView?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnClock?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnShare?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnProgram?.setOnClickListener(mOnSingleClickListener)
        _binding?.extraView?.setOnClickListener(mOnSingleClickListener)

        // The program list panel starts hidden. btnProgram shows it and extraView hides it again.
        _binding?.programListView?.setVisibility(View.INVISIBLE)

        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Set while the pager reports SCROLL_STATE_DRAGGING and cleared on IDLE.
            // onPageSelected seeks the player only when this is set, so setCurrentItem calls made
            // from code do not trigger a seek back into the player.
            private var hasDragging = false

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        hasDragging = false
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        hasDragging = true
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                    }
                }
            }

            /**
             * 如果播放的Item与指定的Position不一致，则进行切换，否则do nothing
             */
            override fun onPageSelected(position: Int) {
                // Rebuilt from the player on each call, so the bounds check below is always
                // against the current play list.
                val playList = getPlayerPlayList()
                if (playList.isEmpty()) {
                    JLog.w("playList is null or empty.")
                } else if (position < 0 || position >= playList.size) {
                    JLog.w("position超出范围，position:$position, size:${playList.size}")
                } else {
                    val player = getPlayBinder()?.player
                    // Starts the player when it is paused or has no playWhenReady yet, so
                    // selecting a page always resumes playback.
                    if (player == null || !player.playWhenReady) {
                        getPlayBinder()?.player?.start()
                    }
                    val currentPlayIndex = getPlayBinder()?.player?.currentMediaItemIndex
                    // Example: page 2 is selected after a drag while the player is on item 0, so
                    // the player seeks to (2, 0). If the player is already on item 2, no seek
                    // happens.
                    if ((currentPlayIndex == null || position != currentPlayIndex) && hasDragging) {
                        JLog.d("onPageSelected, selectPosition:$position, currentPlayIndex:$currentPlayIndex, seekTo:($position, 0)")
                        getPlayBinder()?.player?.seekTo(position, 0L)
                    } else {
                        JLog.d("onPageSelected, selectPosition==currentPlayIndex is ${currentPlayIndex != null && position == currentPlayIndex}, hasDragging:$hasDragging " +
                                "selectPosition:$position, currentPlayIndex:$currentPlayIndex, do not call seekTo")
                    }
                }
            }
        }

        bannerView?.let {
            // Paging is configured as non-looping, non-auto-playing and not user-swipeable, with a
            // hidden indicator. Pages therefore move only when setCurrentItem is called in
            // updateBannerData or updateCurrentPlayingSongInfoUI.
            it.setPageStyle(8)
            it.setPageMargin(8f.dip2px(mActivity))
            it.setAutoPlay(false)
            it.setCanLoop(false)
            it.setUserInputEnabled(false)
            it.setIndicatorVisibility(View.INVISIBLE)
            it.registerOnPageChangeCallback(onPageChangeCallback)
            it.setAdapter(BannerAdapter())
            it.create()
        }

        addFragment(R.id.programListFragmentContainer, ProgramListMainFragment::class.java)
    }

    override fun initData() {
        // Stays on the loading view until onPlayServiceConnected switches to the normal view.
        showLoadingView()
    }

    override fun onPlayServiceConnected(binder: RadioPlayService.RadioPlayBinder?) {
        // The listener is registered only once the binder exists; onDestroy removes it.
        getPlayBinder()?.addCountDownListener(mCountDownClosePlayerListener)
        showNormalView()
        updateBannerData(getPlayerPlayList())
        updateCurrentPlayingSongInfoUI()
        val application = mActivity.getApplication()
        // Marks that the floating player window may be shown from now on.
        PlayerFloatWindow.getInstance(application).setShouldShowFloatWindow(true)
    }

    private val mCountDownClosePlayerListener = object : CountDownClosePlayerListener {
        override fun onCountDownStart(timeInSec: Long) {
            updateClockButton(timeInSec)
        }

        override fun onCountDowning(timeInSec: Long) {
            updateClockButton(timeInSec)
        }

        override fun onCountDownStop(timeInSec: Long) {
            // Both stopping and completing the timer reset the clock to 0, which shows the
            // full-timer icon and clears the remaining time.
            updateClockButton(0)
        }

        override fun onCountDownCompleted() {
            updateClockButton(0)
            mSetCountDownDialog?.dismiss(true)
        }
    }

    override fun updateControlViewState() {
        // Defaults to true when there is no player, so the pause icon is shown in that case. A
        // missing player also counts as having no previous or next item, which disables those
        // buttons.
        val playWhenReady = getPlayBinder()?.player?.playWhenReady ?: true
        val isPlaying = getPlayBinder()?.player?.isPlaying
        setViewEnabled(_binding?.btnPrevious, getPlayBinder()?.player?.hasPrevious() ?: false)
        setViewEnabled(_binding?.btnNext, getPlayBinder()?.player?.hasNext() ?: false)
        if (playWhenReady) {
            _binding?.btnPlayPause?.setImageResource(R.mipmap.ic_song_detail_pause)
        } else {
            _binding?.btnPlayPause?.setImageResource(R.mipmap.ic_song_detail_play)
        }

        // Falls back to 1f, which updatePlayerSpeedUI shows as "speed off".
        val speed = getPlayBinder()?.player?.playbackParameters?.speed ?: 1f
        updatePlayerSpeedUI(speed)
    }

    override fun updateControlViewProgressUI() {
        // While the user is dragging, only the buffered position is refreshed. This keeps the
        // thumb from jumping back to the playing position under the finger.
        if (isSeekBarScrubbing) {
            val bufferedPosition = getPlayBinder()?.player?.contentBufferedPosition ?: 0L
            _binding?.seekBar?.setBufferedPosition(bufferedPosition)
            return
        }

        val mediaItem = PlayItemUtils.mediaItem2NewsBean(getPlayBinder()?.currentMediaItem)
        // Nothing is drawn until the current media item converts to a NewsBean.
        if (mediaItem == null) {
            return
        }
        val duration = getPlayBinder()?.player?.duration ?: 0L
        duration.let {
            TimeUtils.convertTimeFormat(duration / 1000, needShowHour)
        }

        val currentPosition = getPlayBinder()?.player?.currentPosition ?: 0L
        currentPosition.let {
            TimeUtils.convertTimeFormat(currentPosition / 1000, needShowHour)
        }

        val bufferedPosition = getPlayBinder()?.player?.contentBufferedPosition ?: 0L
        // Positions stay in milliseconds and are handed to the seek bar together with the buffered
        // position.
        _binding?.seekBar?.setDurationAndPosition(duration, currentPosition, bufferedPosition)

        // The speed estimate is refreshed only while the buffering view is visible.
        if (_binding?.flyBufferingView?.root?.visibility == View.VISIBLE) {
            updateBitrateEstimate()
        }
    }

    override fun showControlViewBufferingView(show: Boolean) {
        if (show) {
            // While buffering, the buffering view takes the place of the play/pause button.
            _binding?.flyBufferingView?.root?.setVisible(true)
            _binding?.btnPlayPause?.setVisible(false)
            updateBitrateEstimate()
        } else {
            _binding?.flyBufferingView?.root?.setVisible(false)
            _binding?.btnPlayPause?.setVisible(true)
        }
    }

    override fun showControlViewErrorView(show: Boolean, e: PlaybackException?) {
        val player = getPlayBinder()?.player
        // Only errors reported by a RadioPlayerController are described. Any other player, or a
        // null error, shows nothing.
        if (e == null || player !is RadioPlayerController) {
            return
        }
        val errorTip = player.getPlayerErrorDes(e)
        if (!Utils.isEmpty(errorTip)) {
            showToast(errorTip)
        }
    }

    private fun updateCurrentPlayingSongInfoUI() {
        // Returns without touching the UI when the current media item cannot be converted.
        val currentSong = PlayItemUtils.mediaItem2NewsBean(getPlayBinder()?.currentMediaItem)
        if (currentSong == null) {
            return
        }
        val playerPlayList = getPlayerPlayList()
        // update song pic / name / anchor UI.
        _binding?.root?.let { view ->
            ImageLoader.with(this)
                .load(currentSong.logo)
                .placeholder(R.color.transparent)
                .transform(BlurTransformation(90, 40))
                .into(object : CustomViewTarget<View, Drawable>(view) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view.background = resource
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view.setBackgroundResource(R.mipmap.bg_ranking_style2_jf)
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        view.setBackgroundResource(R.mipmap.bg_ranking_style2_jf)
                    }
                })
        }
        val currentSongName = _binding?.tvSongName?.text
        // The title is written only when it differs, so an unchanged title is not reset on every
        // transition.
        if (currentSongName != currentSong.title) {
            _binding?.tvSongName?.text = currentSong.title ?: ""
        }
        _binding?.tvSongName?.requestFocus()

        // 主持人信息暂时不需要显示
        _binding?.tvAnchorName?.text = currentSong.workflowUser ?: ""
        // The anchor text is filled in but kept hidden.
        _binding?.tvAnchorName?.setVisible(false)

        // Matching uses NewsBean equality through contains and indexOf. The pager move is posted
        // and not animated, so the page snaps to the playing item.
        if (playerPlayList.contains(currentSong)) {
            val indexOf = playerPlayList.indexOf(currentSong)
            bannerView?.post {
                bannerView?.setCurrentItem(indexOf, false)
            }
        } else {
            JLog.w("bannerView与播放的Item不同步，playList:$playerPlayList")
        }
    }

    private fun updateBitrateEstimate() {
        val bitrateEstimate = getPlayBinder()?.player?.bitrateEstimate ?: 0L
        if (bitrateEstimate > 0) {
            // A positive estimate is formatted by NumberUtils.transformSpeedBit2Str with one
            // fractional digit.
            _binding?.flyBufferingView?.tvBitrateEstimate?.setVisible(false)
            NumberFormat.getNumberInstance().maximumFractionDigits = 1
            val str = NumberUtils.transformSpeedBit2Str(bitrateEstimate, 1)
            _binding?.flyBufferingView?.tvBitrateEstimate?.text = str
        } else {
            _binding?.flyBufferingView?.tvBitrateEstimate?.setVisible(false)
        }
    }

    private fun updatePlayerSpeedUI(playSpeed: Float) {
        // A speed at or below 0, or exactly 1.0, is shown as "off": the closed icon with no text.
        // Example: 1.5 shows the opened icon plus the description that
        // PlayerSpeedDialog.getSpeedBean(1.5) returns, or an empty string when no bean matches.
        if (playSpeed <= 0 || playSpeed == 1.0f) {
            _binding?.ivSpeed?.setVisibility(View.VISIBLE)
            _binding?.tvSpeed?.setVisibility(View.INVISIBLE)
            _binding?.tvSpeed?.text = ""
            _binding?.ivSpeed?.setImageResource(R.mipmap.ic_song_speed_closed)
        } else {
            _binding?.ivSpeed?.setVisibility(View.VISIBLE)
            _binding?.tvSpeed?.setVisibility(View.VISIBLE)
            val speedBean = PlayerSpeedDialog.getSpeedBean(playSpeed)
            _binding?.tvSpeed?.text = speedBean?.description ?: ""
            _binding?.ivSpeed?.setImageResource(R.mipmap.ic_song_speed_opened)
        }
    }

    private fun updateClockButton(timeInSec: Long) {
        // Any positive remaining time shows the half-timer icon; 0 or less shows the full icon.
        if (timeInSec > 0) {
            _binding?.btnClock?.setImageResource(R.mipmap.icon_timer_half)
        } else {
            _binding?.btnClock?.setImageResource(R.mipmap.icon_timer_full)
        }

        val curTime = Utils.timeFormat(timeInSec)
        _binding?.tvCountdown?.text = curTime
        // Keeps an open timer dialog in step with the remaining seconds.
        mSetCountDownDialog?.setCurrentCountDownTimeInSec(timeInSec)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        isSeekBarScrubbing = true
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        TimeUtils.convertTimeFormat(position / 1000, needShowHour)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        isSeekBarScrubbing = false
        val currentPosition = getPlayBinder()?.player?.currentPosition ?: 0L
        // Seeks only when the scrub was not cancelled and the released position differs from where
        // the player already is.
        if (!canceled && currentPosition != position) {
            getPlayBinder()?.player?.seekTo(position)
        }
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.btnPrevious -> {
                // Treats index 0 as "no previous". Example: at index 0 a toast is shown; at index
                // 3 playPre is called. A missing player also counts as index 0.
                val hasPrevious = getPlayBinder()?.player?.currentMediaItemIndex ?: 0
                if (hasPrevious == 0) {
                    showToast(R.string.no_more_news)
                } else {
                    getPlayBinder()?.player?.playPre(true)
                }
            }
            R.id.btnPlayPause -> {
                getPlayBinder()?.player?.togglePlayer()
            }
            R.id.btnNext -> {
                val hasNext = getPlayBinder()?.player?.currentMediaItemIndex ?: 0
                // Example: with 5 items, index 4 satisfies 4 >= 5 - 1, so a toast is shown instead
                // of playNext. With an empty list every index hits this branch.
                if (hasNext >= getPlayerPlayList().size - 1) {
                    showToast(R.string.no_more_news)
                } else {
                    getPlayBinder()?.player?.playNext(true)
                }
            }
            R.id.speedContainerView -> {
                showSpeedDialog()
            }
            R.id.btnClock -> {
                showSetCountDownDialog()
            }
            R.id.btnShare -> {
                postShareSong()
            }
            R.id.btnProgram -> {
                showProgramListDialog()
            }
            R.id.extraView -> {
                hideProgramListDialog()
            }
        }
    }

    override fun initVariables() {
        // nothing
    }

    override fun reloadData() {
        // nothing
    }

    fun onActivityNewIntent(intent: Intent?) {

    }

    private fun showSpeedDialog() {
        // A new dialog is built on each open, starting from the current speed. Picking the same
        // speed changes nothing.
        if (mSpeedDialog?.isShowing == true) {
            return
        }
        val lastPlaybackParameters = getPlayBinder()?.player?.playbackParameters
        val originSpeed = lastPlaybackParameters?.speed ?: 1.0f
        val playbackParameters = lastPlaybackParameters
        mSpeedDialog = PlayerSpeedDialog(mActivity, originSpeed)
        mSpeedDialog?.setOnItemViewClickListener { view, position, data ->
            mSpeedDialog?.dismiss()
            val selectedSpeed = data?.speed?.toFloat() ?: 1.0f
            if (originSpeed != selectedSpeed) {
                // withSpeed copies the current parameters with only the speed replaced, so the
                // other playback settings carry over.
                val newPlaybackParameters = playbackParameters?.withSpeed(selectedSpeed)
                if (null != newPlaybackParameters) {
                    getPlayBinder()?.player?.setPlaybackParameters(newPlaybackParameters)
                }
            }
        }
        mSpeedDialog?.show()
    }

    private fun showSetCountDownDialog() {
        if (mSetCountDownDialog?.isShowing == true) {
            return
        }
        // The timer dialog is created once and reused. Picking an item with no data passes 0 to
        // setAutoClosePlayerInSec.
        if (null == mSetCountDownDialog) {
            mSetCountDownDialog = SetCountDownDialog(mActivity)
            mSetCountDownDialog?.setOnItemViewClickListener { view, position, data ->
                getPlayBinder()?.setAutoClosePlayerInSec(data?.timeInSec ?: 0L)
            }
        }
        mSetCountDownDialog?.show()
    }

    private fun postShareSong() {
        val currentSong = PlayItemUtils.mediaItem2NewsBean(getPlayBinder()?.currentMediaItem)
        // Shares the item currently playing, which may be null if the media item does not convert.
        ShareUtils.shareNewsBean(mActivity, currentSong, null)
    }

    private fun showProgramListDialog() {
        _binding?.programListView?.let {
            it.setVisible(true)
        }
    }

    fun hideProgramListDialog() {
        _binding?.programListView?.let {
            it.setVisible(false)
        }
    }

    private fun getPlayerPlayList(): List<NewsBean> {
        // Builds a new list on each call and drops items that fail to convert. If any are dropped,
        // list indices can differ from the player's media item indices.
        val playList = arrayListOf<NewsBean>()
        getPlayBinder()?.playList?.forEach {
            val mediaItem2NewsBean = PlayItemUtils.mediaItem2NewsBean(it)
            if (mediaItem2NewsBean != null) {
                playList.add(mediaItem2NewsBean)
            }
        }
        return playList
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        // Every timeline change refills the pager from the player's current list.
        updateBannerData(getPlayerPlayList())
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // A change of playing item redraws the background, the title and the pager position.
        updateCurrentPlayingSongInfoUI()
    }

    private fun updateBannerData(list: List<NewsBean>) {
        // The index is worked out before refreshData, against the same list the pager is given. It
        // stays -1 when there is no current item or it is not in the list.
        val curPlayedItem = PlayItemUtils.mediaItem2NewsBean(getPlayBinder()?.currentMediaItem)
        var indexOf = -1
        if (curPlayedItem != null && list.isNotEmpty()) {
            indexOf = list.indexOf(curPlayedItem)
        }
        bannerView?.refreshData(list)
        if (indexOf >= 0) {
            // Posted so the move runs after the pager has taken the refreshed data.
            bannerView?.post {
                bannerView?.setCurrentItem(indexOf, false)
            }
        }
    }

    private inner class BannerAdapter : BaseBannerAdapter<NewsBean>() {
        override fun bindData(holder: BaseViewHolder<NewsBean>?, data: NewsBean, position: Int, pageSize: Int) {
            val ivImage = holder?.findViewById<ImageView>(R.id.ivImage)
            // Each page shows the item's logo with 8dp rounded corners and a large placeholder
            // while it loads.
            ImageLoader.with(this@SongDetailFragment).load(data.logo).placeholder(R.mipmap.default_image_place_holder_large_radius).radius(8f.dip2px(mActivity)).into(ivImage)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.song_detail_song_item_list
        }
    }
}
