/*
 * Base list fragment that binds to a play service once its view is created, stores the cast binder
 * and registers itself as a listener on the binder's player. Player callbacks are routed to
 * abstract hooks, which subclasses implement to redraw the state, progress, buffering and error
 * views. onDestroy removes the listener and unbinds. The binder is therefore only available
 * between onServiceConnected and onDestroy, or until the service disconnects.
 */
package com.galterio.zhinews.module.player.v

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.galterio.zhinews.module.common.AbsComplexListFragment
import com.galterio.zhinews.module.player.services.BasePlayService
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.player.PlayerListener

/**
 * 带播放服务的列表界面基类: 列表部分来自 AbsComplexListFragment，
 * 与 BasePlayFragment 一样绑定播放服务并在播放器状态变化时刷新控制视图
 */
abstract class BasePlayListFragment<B : BasePlayService.PlayBinder<*>, PageData, D> :
    AbsComplexListFragment<PageData, D>(), PlayerListener {

    /**
     * Set only in onServiceConnected and cleared on disconnect or destroy, so it is null until the
     * connection arrives.
     */
    private var mBinder: B? = null

    protected val playBinder: B?
        get() = mBinder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // BIND_AUTO_CREATE creates the service if needed. A failed bind is only logged, and
            // playBinder then stays null.
            mActivity.bindService(createPlayServiceIntent(), mPlayServiceConnection, Context.BIND_IMPORTANT or Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            JLog.e("Exception e:${e.message}")
        }
    }

    override fun onDestroy() {
        // The listener is removed before unbinding, so player callbacks no longer reach this
        // fragment once it is destroyed.
        mBinder?.player?.removeListener(this)
        try {
            // unbindService throws when no bind is registered; that exception is logged and
            // ignored.
            mActivity.unbindService(mPlayServiceConnection)
        } catch (e: Exception) {
            JLog.e("Exception e:${e.message}")
        }
        mBinder = null
        super.onDestroy()
    }

    private val mPlayServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            @Suppress("UNCHECKED_CAST")
            val binder = service as B
            mBinder = binder
            binder.player?.addListener(this@BasePlayListFragment)
            // The subclass hook runs first. Both views are then refreshed, so the UI matches a
            // player that was already playing before the bind.
            onPlayServiceConnected(binder)
            updateControlViewState()
            updateControlViewProgressUI()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the reference is cleared; the views are not refreshed here.
            mBinder = null
        }
    }

    /**
     * Empty by default. It is called after mBinder is set and before the first refresh of the
     * views.
     */
    protected open fun onPlayServiceConnected(binder: B) {

    }

    protected abstract fun createPlayServiceIntent(): Intent

    protected abstract fun updateControlViewProgressUI()

    protected abstract fun updateControlViewState()

    protected abstract fun showControlViewBufferingView(isShow: Boolean)

    protected abstract fun showControlViewErrorView(isShow: Boolean, error: PlaybackException?)

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        updateControlViewState()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        updateControlViewState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The buffering view shows only in STATE_BUFFERING. Ready or buffering also hides the
        // error view, while idle and ended leave the error view as it is.
        showControlViewBufferingView(playbackState == Player.STATE_BUFFERING)
        if (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) {
            showControlViewErrorView(false, null)
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateControlViewState()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        updateControlViewState()
    }

    override fun onPlayerError(error: PlaybackException) {
        showControlViewErrorView(true, error)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // A jump in position, such as a seek, only needs the progress redrawn.
        updateControlViewProgressUI()
    }
}
