/*
 * Plays one news item's audio inside a small control strip, driving the player through the binder
 * of the bound radio play service. Once the service connects, a NewDetailsBean from the arguments
 * is turned into a media item, loaded and started, and the floating player window is hidden. The
 * state and progress callbacks copy duration, position and play state into the labels, the
 * play/pause icon and the seek bar, all in milliseconds. While the user drags the seek bar,
 * isTrackingSeekBar keeps playback progress from moving the thumb, and releasing it seeks the
 * player.
 */
package com.galterio.zhinews.module.graphicnews.v

import android.view.View
import android.widget.SeekBar
import com.google.android.exoplayer2.PlaybackException
import com.galterio.zhinews.R
import com.galterio.zhinews.common.compat.BundleCompat
import com.galterio.zhinews.databinding.IncludeListenFragmentBinding
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.player.PlayItemUtils
import com.galterio.zhinews.module.player.PlayerFloatWindow
import com.galterio.zhinews.module.player.services.RadioPlayService
import com.galterio.zhinews.module.player.v.AbsRadioPlayFragment
import com.norvirio.library.player.utils.TimeUtils

class IncludeListenFragment : AbsRadioPlayFragment() {

    private var _binding: IncludeListenFragmentBinding? = null

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; it lets user drags update
     * the label and keeps playback progress off the thumb.
     */
    private var isTrackingSeekBar: Boolean = false

    override fun createView(): Int {
        return R.layout.include_listen_fragment
    }

    /**
     * With a null view the binding stays null, and every later binding access becomes a no-op
     * through the safe calls.
     */
    override fun initViews(view: View?) {
        if (view != null) {
            _binding = IncludeListenFragmentBinding.bind(view)
        }
        _binding?.ivPlayerPlayPause?.setOnClickListener(mOnSingleClickListener)
        _binding?.sbPlayerSeekBar?.setOnSeekBarChangeListener(SeekBarOnChangeListener())
    }

    override fun onPlayServiceConnected(binder: RadioPlayService.RadioPlayBinder?) {
        super.onPlayServiceConnected(binder)
        // Media is loaded only when the arguments hold a NewDetailsBean under this key; otherwise
        // nothing is played, but the float window below is still hidden.
        BundleCompat.getParcelable(arguments, "KEY_NEWS_DETAILS_BEAN", NewDetailsBean::class.java)?.let {
            val entity = PlayItemUtils.newsDetailsBean2MediaItem(it, 1, false)
            binder?.setMediaItem(entity, null)
            binder?.player?.start()
        }
        // Hides the floating player and clears its show flag, so it stays out of the way while
        // this fragment controls playback.
        PlayerFloatWindow.getInstance(mActivity.application).hide(mActivity)
        PlayerFloatWindow.getInstance(mActivity.application).setShouldShowFloatWindow(false)
    }

    override fun initVariables() {

    }

    override fun initData() {

    }

    override fun onSingleClick(v: View?) {
        if (v?.id == R.id.ivPlayerPlayPause) {
            getPlayBinder()?.player?.togglePlayer()
        }
    }

    override fun updateControlViewState() {
        // Duration is 0 when there is no binder or player; it is divided by 1000 to seconds for
        // the label, e.g. 125000 ms gives 125, while the seek bar max stays in milliseconds.
        val duration = getPlayBinder()?.player?.duration ?: 0L
        val durationFormat = TimeUtils.convertTimeFormat(duration / 1000, false)
        _binding?.tvPlayerDuration?.text = durationFormat
        _binding?.sbPlayerSeekBar?.max = duration.toInt()

        // The pause icon appears whenever playWhenReady is true, i.e. playback is requested even
        // if still buffering.
        if (getPlayBinder()?.player?.playWhenReady == true) {
            _binding?.ivPlayerPlayPause?.setImageResource(R.mipmap.ic_news_player_pause)
        } else {
            _binding?.ivPlayerPlayPause?.setImageResource(R.mipmap.ic_news_player_play)
        }
    }

    override fun updateControlViewProgressUI() {
        val currentPosition = getPlayBinder()?.player?.currentPosition ?: 0L
        val progressFormat = TimeUtils.convertTimeFormat(currentPosition / 1000, false)
        _binding?.tvPlayerProgress?.text = progressFormat
        // Skipping the thumb update during a drag stops the player's position from yanking the
        // thumb away from the user's finger.
        if (!isTrackingSeekBar) {
            _binding?.sbPlayerSeekBar?.progress = currentPosition.toInt()
        }
    }

    override fun showControlViewErrorView(show: Boolean, e: PlaybackException?) {

    }

    override fun showControlViewBufferingView(show: Boolean) {}

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the fragment pauses, so audio does not continue after it
        // leaves the foreground.
        getPlayBinder()?.player?.pause(false)
    }

    inner class SeekBarOnChangeListener : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags update the label; progress set programmatically from playback is
            // ignored here.
            if (isTrackingSeekBar && fromUser) {
                val progressFormat = TimeUtils.convertTimeFormat(progress.toLong() / 1000, false)
                _binding?.tvPlayerProgress?.text = progressFormat
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isTrackingSeekBar = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isTrackingSeekBar = false
            seekBar?.apply {
                val progress = progress.toLong()
                val currentPosition = getPlayBinder()?.player?.currentPosition
                // Seeks only when the released position differs from the player's, e.g. released
                // at 30000 while at 29500 seeks to 30000; with no player the seek call does
                // nothing.
                if (currentPosition == null || progress != currentPosition) {
                    getPlayBinder()?.player?.seekTo(progress)
                }
            }
        }
    }
}
