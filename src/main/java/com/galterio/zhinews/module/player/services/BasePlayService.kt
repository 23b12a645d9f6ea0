/*
 * Runs a media player inside an Android service and lets bound clients drive it through an inner
 * binder that converts their own bean type to and from MediaItem. onCreate builds the binder,
 * registers a local broadcast receiver that stops the service, creates the player with repeat-all
 * and async prepare, and hands the binder to the float window; onDestroy tears these down. Player
 * callbacks start and stop a main-thread ticker that updates listen history every second. A
 * separate per-second countdown pauses the player when it reaches zero. Countdown events go out to
 * weakly held listeners, and subclasses supply the binder, notifications and history writes.
 */
package com.galterio.zhinews.module.player.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.galterio.zhinews.common.utils.SPUtils
import com.norvirio.library.player.ui.CancelableRunnable
import com.galterio.zhinews.module.player.PlayerFloatWindow
import com.galterio.zhinews.module.player.controller.RadioPlayerController
import com.galterio.zhinews.module.player.interfaces.CountDownClosePlayerListener
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.player.IPlayerController
import com.norvirio.library.player.PlayerListener
import java.lang.ref.WeakReference

abstract class BasePlayService : Service(), PlayerListener, CountDownClosePlayerListener {

    /**
     * Delay in milliseconds between listen-history updates while the ticker runs.
     */
    private val UPDATE_LISTEN_HISTORY_FREQUENCY = 1000L

    /**
     * Created in onCreate and set to null in onDestroy, so onBind returns null once the service is
     * destroyed.
     */
    private var mBinder: PlayBinder<*>? = null
    private var mPlayer: IPlayerController? = null
    /**
     * Seconds left before auto-close. Set by startAutoCloseRunnable and decremented by
     * mAutoCloseRunnable; 0 means no countdown is running.
     */
    private var mTimeToClosePlayerInSec = 0L
    /**
     * Opaque value stored by the binder's media-loading calls and handed back through
     * playerDataTag. The service never reads it.
     */
    private var mPlayerDataTag: Any? = null
    /**
     * Both runnables are posted here, so their bodies run on the main thread.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Weak references, so registering does not keep a listener alive. Collected entries are
     * skipped on dispatch and removed only inside removeCountDownListener.
     */
    private val mCountDownListeners = mutableListOf<WeakReference<CountDownClosePlayerListener>>()

    /**
     * Updates history and then reposts itself, so once posted it repeats every
     * UPDATE_LISTEN_HISTORY_FREQUENCY ms until stopUpdateListenHistoryRunnable cancels it and
     * removes the pending post.
     */
    private val mUpdateListenHistoryRunnable: CancelableRunnable = object : CancelableRunnable() {
        override fun realRun() {
            updateListenHistory()
            mMainHandler.postDelayed(this, UPDATE_LISTEN_HISTORY_FREQUENCY)
        }
    }

    /**
     * Each run takes one second off and reposts itself. When it finds zero it pauses instead and
     * does not repost, which ends the chain. Example: starting from 3, listeners get 2, 1, 0, and
     * the next run pauses and reports completion.
     */
    private val mAutoCloseRunnable: CancelableRunnable = object : CancelableRunnable() {
        override fun realRun() {
            if (mTimeToClosePlayerInSec > 0) {
                mTimeToClosePlayerInSec--
                mMainHandler.postDelayed(this, 1000L)
                // Listeners receive the value after the decrement.
                onCountDowning(mTimeToClosePlayerInSec)
            } else {
                // 暂停播放器
                mPlayer?.pause(false)
                // 清空存储状态
                SPUtils.putObject(this@BasePlayService, "count_down_bean_v1", null)
                // 倒计时结束
                onCountDownCompleted()
            }
        }
    }

    /**
     * Called in onCreate before mPlayer is assigned, so the binder's player is still null during
     * its construction.
     */
    abstract fun createPlayBinder(): PlayBinder<*>

    override fun onCreate() {
        super.onCreate()
        // 创建一个新的服务
        JLog.d("start a new service: $this")

        mBinder = createPlayBinder()
        registerReceivers()
        // The listener is attached before prepareAsync, so callbacks raised during preparation
        // reach this service.
        mPlayer = RadioPlayerController(applicationContext)
        mPlayer?.apply {
            addListener(this@BasePlayService)
            setRepeatMode(Player.REPEAT_MODE_ALL)
            prepareAsync()
        }
        // The float window gets the binder only after the player exists, and gets null back in
        // onDestroy.
        PlayerFloatWindow.getInstance(application).setPlayBinder(mBinder)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    override fun onDestroy() {
        // 摧毁服务
        JLog.d("destroy a service: $this")

        // The subclass hook receives a null item before the player is released.
        sendForegroundNotification(null)
        unRegisterReceivers()
        // Stopping the ticker writes history one last time, and this happens while the player
        // still exists.
        stopUpdateListenHistoryRunnable()
        // Listeners get onCountDownStop with whatever seconds were left.
        stopAutoCloseRunnable()
        mPlayer?.apply {
            removeListener(this@BasePlayService)
            release()
        }
        mBinder = null
        PlayerFloatWindow.getInstance(application).setPlayBinder(null)
        super.onDestroy()
    }

    /**
     * Any broadcast matching the registered filter stops the service.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 主界面销毁后停止服务
            stopSelf()
        }
    }

    /**
     * A failed registration is only logged, so onCreate carries on without the receiver.
     */
    private fun registerReceivers() {
        try {
            val filter = IntentFilter("app.intent.action.MAIN_ACTIVITY_DESTROYED")
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter)
        } catch (e: Exception) {
            JLog.e(e)
        }
    }

    private fun unRegisterReceivers() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
        } catch (e: Exception) {
            JLog.e(e)
        }
    }

    /**
     * Stopping first keeps only one chain pending. Because stop also writes history, each restart
     * records history immediately and then once a second. reset re-arms the runnable after the
     * earlier cancel.
     */
    private fun startUpdateListenHistoryRunnable() {
        stopUpdateListenHistoryRunnable()
        mUpdateListenHistoryRunnable.reset()
        mMainHandler.postDelayed(mUpdateListenHistoryRunnable, UPDATE_LISTEN_HISTORY_FREQUENCY)
    }

    private fun stopUpdateListenHistoryRunnable() {
        // 停止时，立即再更新一次
        updateListenHistory()
        mUpdateListenHistoryRunnable.cancel()
        mMainHandler.removeCallbacks(mUpdateListenHistoryRunnable)
    }

    /**
     * Always stops the current countdown first. A value of zero or less only clears the remaining
     * time. Example: resetPlayer passes 0, so listeners get onCountDownStop with the old value and
     * no start event.
     */
    private fun startAutoCloseRunnable(timeToClosePlayerInSec: Long) {
        stopAutoCloseRunnable()
        if (timeToClosePlayerInSec <= 0) {
            mTimeToClosePlayerInSec = 0
            return
        }
        mTimeToClosePlayerInSec = timeToClosePlayerInSec
        mAutoCloseRunnable.reset()
        // 倒计时开始
        onCountDownStart(mTimeToClosePlayerInSec)
        // Posted with no delay, so the first decrement happens at once: starting from 60 produces
        // onCountDowning(59) right away.
        mMainHandler.post(mAutoCloseRunnable)
    }

    /**
     * Also runs at the start of every startAutoCloseRunnable call, so listeners see
     * onCountDownStop even when no countdown was active, in that case with 0.
     */
    private fun stopAutoCloseRunnable() {
        mAutoCloseRunnable.cancel()
        mMainHandler.removeCallbacks(mAutoCloseRunnable)
        // 倒计时停止
        onCountDownStop(mTimeToClosePlayerInSec)
    }

    /**
     * Entries are compared by identity. A duplicate returns true without being added again, and
     * only a null listener returns false.
     */
    private fun addCountDownListener(listener: CountDownClosePlayerListener?): Boolean {
        if (listener == null) {
            return false
        }
        // 相同的监听器不允许添加多次
        for (item in mCountDownListeners) {
            if (item.get() === listener) {
                JLog.w("mListeners has contains listener:$listener, will not be added repeatedly")
                return true
            }
        }
        val weakListener = WeakReference(listener)
        val result = mCountDownListeners.add(weakListener)
        JLog.d("addListener, result:${result}, size:${mCountDownListeners.size}, mListeners:${mCountDownListeners}")
        return result
    }

    /**
     * Also drops entries whose referent has been collected. Returns false when nothing was
     * removed.
     */
    private fun removeCountDownListener(listener: CountDownClosePlayerListener?): Boolean {
        if (listener == null) {
            return false
        }
        val trash = mutableListOf<WeakReference<CountDownClosePlayerListener>>()
        mCountDownListeners.forEach { item ->
            if (item.get() == null || item.get() === listener) {
                trash.add(item)
            }
        }
        val result = mCountDownListeners.removeAll(trash)
        JLog.d("removeListener, result:${result}, size:${mCountDownListeners.size}, mListeners:${mCountDownListeners}")
        return result
    }

    protected abstract fun sendForegroundNotification(mediaItem: MediaItem?)

    protected abstract fun updateListenHistory()

    /**
     * T is the client's bean type. Subclasses supply both conversions, and every loading call goes
     * through beanToMediaItem.
     */
    abstract inner class PlayBinder<T : Any> : Binder() {

        val player: IPlayerController?
            get() = mPlayer

        // Restores 1x speed, cancels the countdown, clears its saved state and the queue, then
        // clears the tag and the notification.
        fun resetPlayer() {
            mPlayer?.setPlaybackParameters(mPlayer?.playbackParameters?.withSpeed(1.0f))
            setAutoClosePlayerInSec(0)
            SPUtils.putObject(this@BasePlayService, "count_down_bean_v1", null)
            mPlayer?.clearMediaItems()
            this@BasePlayService.setPlayerDataTag(null)
            this@BasePlayService.sendForegroundNotification(null)
        }

        fun setMediaItems(list: List<T>?, dataTag: Any?) {
            setMediaItems(list, true, dataTag)
        }

        // Beans that convert to null are dropped silently. The tag is set even if no items
        // survive, but a null list leaves both the player and the tag unchanged.
        fun setMediaItems(list: List<T>?, resetPosition: Boolean, dataTag: Any?) {
            if (list != null) {
                val mediaItems = mutableListOf<MediaItem>()
                list.forEach {
                    val mediaItem = beanToMediaItem(it)
                    if (mediaItem != null) {
                        mediaItems.add(mediaItem)
                    }
                }
                mPlayer?.setMediaItems(mediaItems, resetPosition)
                JLog.d("setMediaItems, mediaItems:${mediaItems.size}, resetPosition:${resetPosition}")
                this@BasePlayService.setPlayerDataTag(dataTag)
            } else {
                JLog.w("setMediaItems, items is null, ignored.")
            }
        }

        // startIndex is applied to the filtered list. For [a, b, c] where b converts to null, the
        // player gets two items, and startIndex 2 matches none of them.
        fun setMediaItems(list: List<T>?, startIndex: Int, startPositionMs: Long, dataTag: Any?) {
            if (list != null) {
                val mediaItems = mutableListOf<MediaItem>()
                list.forEach {
                    val mediaItem = beanToMediaItem(it)
                    if (mediaItem != null) {
                        mediaItems.add(mediaItem)
                    }
                }
                mPlayer?.setMediaItems(mediaItems, startIndex, startPositionMs)
                JLog.d("setMediaItems, mediaItems:${mediaItems.size}, startIndex:${startIndex}, startPositionMs:${startPositionMs}")
                this@BasePlayService.setPlayerDataTag(dataTag)
            } else {
                JLog.w("setMediaItems, items is null, ignored.")
            }
        }

        // A null item or a failed conversion leaves the player and the tag untouched.
        fun setMediaItem(item: T?, dataTag: Any?) {
            val mediaItem = beanToMediaItem(item)
            if (mediaItem != null) {
                mPlayer?.setMediaItem(mediaItem)
                this@BasePlayService.setPlayerDataTag(dataTag)
            }
        }

        fun setMediaItem(item: T?, startPositionMs: Long, dataTag: Any?) {
            val mediaItem = beanToMediaItem(item)
            if (mediaItem != null) {
                mPlayer?.setMediaItem(mediaItem, startPositionMs)
                this@BasePlayService.setPlayerDataTag(dataTag)
            }
        }

        fun setMediaItem(item: T?, resetPosition: Boolean, dataTag: Any?) {
            val mediaItem = beanToMediaItem(item)
            if (mediaItem != null) {
                mPlayer?.setMediaItem(mediaItem, resetPosition)
                this@BasePlayService.setPlayerDataTag(dataTag)
            }
        }

        fun addMediaItem(item: T?, dataTag: Any?) {
            val mediaItem = beanToMediaItem(item)
            if (mediaItem != null) {
                mPlayer?.addMediaItem(mediaItem)
                this@BasePlayService.setPlayerDataTag(dataTag)
            }
        }

        fun addMediaItem(index: Int, item: T?, dataTag: Any?) {
            val mediaItem = beanToMediaItem(item)
            if (mediaItem != null) {
                mPlayer?.addMediaItem(index, mediaItem)
                this@BasePlayService.setPlayerDataTag(dataTag)
            }
        }

        // A null list is ignored without a log entry, unlike setMediaItems.
        fun addMediaItems(list: List<T>?, dataTag: Any?) {
            if (list != null) {
                val mediaItems = mutableListOf<MediaItem>()
                list.forEach {
                    val mediaItem = beanToMediaItem(it)
                    if (mediaItem != null) {
                        mediaItems.add(mediaItem)
                    }
                }
                mPlayer?.addMediaItems(mediaItems)
                this@BasePlayService.setPlayerDataTag(dataTag)
            }
        }

        fun addMediaItems(index: Int, list: List<T>?, dataTag: Any?) {
            if (list != null) {
                val mediaItems = mutableListOf<MediaItem>()
                list.forEach {
                    val mediaItem = beanToMediaItem(it)
                    if (mediaItem != null) {
                        mediaItems.add(mediaItem)
                    }
                }
                mPlayer?.addMediaItems(index, mediaItems)
                this@BasePlayService.setPlayerDataTag(dataTag)
            }
        }

        // The conversion runs again on every read. The result is null when there is no player or
        // the item cannot be converted.
        val currentMediaItem: T?
            get() = mediaItemToBean(mPlayer?.currentMediaItem)

        fun getMediaItemAt(index: Int): T? {
            return mediaItemToBean(mPlayer?.getMediaItemAt(index))
        }

        // Treats a missing player as zero items. Items that fail to convert are skipped, so the
        // result can be shorter than mediaItemCount, and its indices then differ from the
        // player's.
        val playList: List<T> get() {
            val list = mutableListOf<T>()
            val count = getPlayer()?.mediaItemCount ?: 0
            if (count <= 0) {
                return list
            }
            for (i in 0 until count) {
                val t = getMediaItemAt(i)
                if (t != null) {
                    list.add(t)
                }
            }
            return list
        }

        // Zero or a negative value cancels any running countdown.
        fun setAutoClosePlayerInSec(timeToClosePlayerInSec: Long) {
            this@BasePlayService.startAutoCloseRunnable(timeToClosePlayerInSec)
        }

        fun addCountDownListener(listener: CountDownClosePlayerListener?): Boolean {
            return this@BasePlayService.addCountDownListener(listener)
        }

        fun removeCountDownListener(listener: CountDownClosePlayerListener?): Boolean {
            return this@BasePlayService.removeCountDownListener(listener)
        }

        val playerDataTag: Any?
            get() = this@BasePlayService.getPlayerDataTag()

        // The current item makes a round trip through mediaItemToBean and beanToMediaItem, so the
        // notification shows the rebuilt MediaItem. Nothing is sent if either step yields null.
        fun resetPlayingNotification() {
            val mediaItem = beanToMediaItem(currentMediaItem)
            if (mediaItem != null) {
                this@BasePlayService.sendForegroundNotification(mediaItem)
            }
        }

        abstract fun mediaItemToBean(mediaItem: MediaItem?): T?

        abstract fun beanToMediaItem(bean: T?): MediaItem?

    }

    private fun setPlayerDataTag(tag: Any?) {
        mPlayerDataTag = tag
    }

    private fun getPlayerDataTag(): Any? = mPlayerDataTag

    fun getPlayer(): IPlayerController? {
        return mPlayer
    }

    /**
     * The service is itself a CountDownClosePlayerListener. These four callbacks pass each event
     * to the registered listeners in the order they were added, skipping collected ones.
     */
    override fun onCountDownStart(timeInSec: Long) {
        mCountDownListeners.forEach {
            it.get()?.onCountDownStart(timeInSec)
        }
    }

    override fun onCountDowning(timeInSec: Long) {
        mCountDownListeners.forEach {
            it.get()?.onCountDowning(timeInSec)
        }
    }

    override fun onCountDownStop(timeInSec: Long) {
        mCountDownListeners.forEach {
            it.get()?.onCountDownStop(timeInSec)
        }
    }

    override fun onCountDownCompleted() {
        mCountDownListeners.forEach {
            it.get()?.onCountDownCompleted()
        }
    }

    /**
     * This and the other overrides that only call super keep the default behaviour.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    /**
     * A new item refreshes the notification and restarts the ticker, which writes history once at
     * the moment of the switch.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        sendForegroundNotification(mediaItem)
        startUpdateListenHistoryRunnable()
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        super.onAvailableCommandsChanged(availableCommands)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
    }

    /**
     * Idle and ended stop the ticker, which writes history once more.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            stopUpdateListenHistoryRunnable()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        // The notification follows play and pause changes using the current item.
        sendForegroundNotification(mPlayer?.currentMediaItem)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    /**
     * Playing starts the ticker; any stop of playback ends it after a final write.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            startUpdateListenHistoryRunnable()
        } else {
            stopUpdateListenHistoryRunnable()
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // After a seek, restarting the ticker writes history right away and resets its one-second
        // cadence.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            startUpdateListenHistoryRunnable()
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs)
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        super.onAudioSessionIdChanged(audioSessionId)
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        super.onAudioAttributesChanged(audioAttributes)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        super.onDeviceInfoChanged(deviceInfo)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
    }

}
