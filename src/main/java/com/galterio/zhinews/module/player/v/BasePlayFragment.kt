/*
 * Base playback screen that binds to a play service once its view exists, registers itself as a
 * listener on the binder's player, and turns player callbacks into abstract hooks that subclasses
 * implement to redraw the control bar. Subclasses supply the service intent and the progress,
 * state, buffering and error hooks. The binder is held in mBinder from onServiceConnected until
 * onDestroy. A runnable on mMainHandler re-posts itself to refresh progress every 200 ms; it
 * starts on connect, media change, playWhenReady and first frame, and stops on pause, end and
 * destroy.
 */
package com.galterio.zhinews.module.player.v

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.R
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.norvirio.library.player.ui.CancelableRunnable
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.player.services.BasePlayService
import com.galterio.zhinews.permission.PermissionHelper
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.player.PlayerListener

/**
 * 播放界面基类: 绑定播放服务并根据播放器状态刷新控制栏
 */
abstract class BasePlayFragment<B: BasePlayService.PlayBinder<*>>: RxBus2EventFragment(), PlayerListener {
    /**
     * Set by onServiceConnected and cleared only in onDestroy; a disconnect does not clear it.
     */
    private var mBinder: B? = null
    /**
     * True from onServiceConnected until onServiceDisconnected or onDestroy.
     */
    private var hasBindPlayService: Boolean = false
    /**
     * Alpha values for setViewEnabled, filled in by init from resource percentages.
     */
    private var viewAlphaEnabled: Float = 0f
    private var viewAlphaDisabled: Float = 0f
    /**
     * Last value from onPlaybackSuppressionReasonChanged, readable by subclasses when they redraw
     * state.
     */
    var playbackSuppressionReason: Int = Player.PLAYBACK_SUPPRESSION_REASON_NONE
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindServices()
    }

    private fun init() {
        // The resource integers are percentages, so dividing by 100 gives an alpha between 0 and
        // 1; for example, 40 becomes 0.4f.
        viewAlphaEnabled = resources.getInteger(R.integer.exo_media_button_opacity_percentage_enabled) / 100.0f
        viewAlphaDisabled = resources.getInteger(R.integer.exo_media_button_opacity_percentage_disabled) / 100.0f
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        // The listener is removed first, so no player callback reaches a destroyed fragment;
        // polling stops before unbinding, and clearing mBinder makes getPlayBinder return null
        // afterwards.
        mBinder?.player?.removeListener(this)
        stopUpdateProgressUI()
        unBindServices()
        mBinder = null
        hasBindPlayService = false
        super.onDestroy()
    }

    private fun bindServices(){
        try {
            val audioServiceIntent: Intent = createPlayServiceIntent()
            // BIND_AUTO_CREATE creates the service if needed. A failure is only logged, and
            // hasBindPlayService then stays false.
            mActivity.bindService(audioServiceIntent, mPlayServiceConnection, Context.BIND_IMPORTANT or Context.BIND_AUTO_CREATE)
        }catch (e: Exception){
            JLog.e("Exception e:${e.message}")
        }
    }

    private fun unBindServices(){
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound;
            // that is caught and logged here.
            mActivity.unbindService(mPlayServiceConnection)
        }catch (e: Exception){
            JLog.e("Exception e:${e.message}")
        }
    }

    protected open fun getPlayBinder(): B?{
        return mBinder
    }

    open fun hasBindPlayService(): Boolean{
        return hasBindPlayService
    }


    private val mPlayServiceConnection: ServiceConnection = object : ServiceConnection{
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            JLog.d("onServiceConnected, binder:$service" )
            hasBindPlayService = true
            // At runtime this cast checks only the PlayBinder bound, not the exact B.
            mBinder = service as B?
            mBinder?.player?.addListener(this@BasePlayFragment)
            // The subclass hook sees the binder first; then state and progress are drawn at once,
            // and the polling loop starts, which needs a non-null player.
            onPlayServiceConnected(mBinder)
            updateControlViewState()
            updateControlViewProgressUI()
            postUpdateProgressUI()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            JLog.d("onServiceConnected, component name:$name" )
            onPlayServiceDisconnected(name)
            // Only the flag changes; mBinder and the player listener stay until onDestroy.
            hasBindPlayService = false
        }

    }

    protected open fun onPlayServiceConnected(binder: B?){

    }

    protected open fun onPlayServiceDisconnected(name: ComponentName?){

    }

    protected abstract fun createPlayServiceIntent(): Intent

    /**
     * Null views are ignored. The alpha pairs with the enabled flag so disabled controls look
     * faded.
     */
    protected open fun setViewEnabled(view: View?, isEnabled: Boolean){
        view?.let {
            it.isEnabled = isEnabled
            it.alpha = if(isEnabled) viewAlphaEnabled else viewAlphaDisabled
        }
    }

    protected abstract fun updateControlViewProgressUI()

    protected abstract fun updateControlViewState()

    protected abstract fun showControlViewBufferingView(isShow: Boolean)

    protected abstract fun showControlViewErrorView(isShow: Boolean, error: PlaybackException?)

    /**
     * Polling interval: 200 ms gives about five progress refreshes per second.
     */
    private val UPDATE_PROGRESS_UI_DELAY_MS = 200L

    private fun postUpdateProgressUI(){
        // Stopping first drops any pending post, so repeated calls never stack a second
        // self-reposting loop on the handler.
        stopUpdateProgressUI()
        if(mBinder?.player != null){
            // Pairs with the cancel() just made in stopUpdateProgressUI before the runnable is
            // posted again.
            updateProgressUiRunnable.reset()
            mMainHandler.post(updateProgressUiRunnable)
        }
    }

    private fun stopUpdateProgressUI(){
        updateProgressUiRunnable.cancel()
        // Both steps are taken: cancel() for a run already under way, and removeCallbacks for the
        // queued next post.
        mMainHandler.removeCallbacks(updateProgressUiRunnable)
    }
    
    private val updateProgressUiRunnable: CancelableRunnable = object : CancelableRunnable(){
        override fun realRun() {
            // Each run draws progress and schedules the next run 200 ms later, so the loop
            // continues until stopUpdateProgressUI removes it.
            updateControlViewProgressUI();
            mMainHandler.postDelayed(this, UPDATE_PROGRESS_UI_DELAY_MS)
        }
    }


    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Reason 0 is TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED; source updates (reason 1) redraw
        // nothing here and are left to the polling loop.
        if(reason == 0){
            updateControlViewState()
            updateControlViewProgressUI()
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        updateControlViewState()
        // A null item means there is nothing left to play, so polling is not restarted.
        if(mediaItem != null){
            postUpdateProgressUI()
        }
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

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Buffering is hidden for every state, so only STATE_BUFFERING shows it. The error view is
        // cleared on READY and BUFFERING, STATE_IDLE changes nothing else, and STATE_ENDED stops
        // polling because the position no longer moves.
        showControlViewBufferingView(false)
        when(playbackState){

            Player.STATE_READY -> {
                showControlViewErrorView(false, null)
            }

            Player.STATE_BUFFERING -> {
                showControlViewErrorView(false, null)
                showControlViewBufferingView(true)
            }

            Player.STATE_ENDED -> {
                stopUpdateProgressUI()
            }
        }
    }

    fun requestPostNotificationPermission(hintMsg: String?){
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions request nothing.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            PermissionHelper.request(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
                hintMsg,
                object : PermissionHelper.OnRequestPermissionListener{
                    override fun onAllPermissionGranted(grantedList: MutableList<String>) {
                        // Once granted, the playing notification is rebuilt through the binder;
                        // this is skipped if no service is bound yet.
                        getPlayBinder()?.resetPlayingNotification()
                    }

                    override fun onPermissionDenied(
                        grantedList: MutableList<String>,
                        deniedList: MutableList<String>
                    ): Boolean {
                        return true
                    }

                })
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateControlViewState()
        // Progress is polled only while playback is wanted; a pause stops the loop, so no redraws
        // are wasted.
        if(playWhenReady){
            postUpdateProgressUI()
        }else{
            stopUpdateProgressUI()
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // Stored before the redraw so updateControlViewState can read the new reason.
        this.playbackSuppressionReason = playbackSuppressionReason
        updateControlViewState()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        updateControlViewState()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        updateControlViewState()
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        updateControlViewState()
    }

    override fun onPlayerError(error: PlaybackException) {
        // Shown here and hidden again once onPlaybackStateChanged reports READY or BUFFERING.
        showControlViewErrorView(true, error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Seeks and auto-advances move the position in one jump, so progress is redrawn at once
        // instead of waiting up to 200 ms for the loop.
        updateControlViewProgressUI()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        updateControlViewState()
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
        // A first frame means playback has begun, so the polling loop is restarted.
        postUpdateProgressUI()
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
    }
}
