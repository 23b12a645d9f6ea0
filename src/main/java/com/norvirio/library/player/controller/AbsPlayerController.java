/*
 * Wraps one ExoPlayer, built from a preset builder, behind IPlayerController. Most playback
 * commands go through a replaceable ControlDispatcher, and many first re-prepare the player if it
 * is idle. The controller registers itself as the player's Player.Listener and forwards callbacks
 * to weakly held PlayerListeners. A lifecycle observer pauses playback on lifecycle pause and on
 * resume restarts only what it paused itself. Three broadcast receivers, registered on the
 * application context at construction, pause playback when a headset or Bluetooth connection drops
 * and re-prepare when the network returns. release() undoes all of this and releases the player.
 */
package com.norvirio.library.player.controller;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.norvirio.library.player.Constants;
import com.norvirio.library.player.IPlayerController;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.PlayerListener;
import com.norvirio.library.player.R;
import com.norvirio.library.player.debug.DebugHelper;
import com.norvirio.library.player.debug.PlayerLog;
import com.norvirio.library.player.lifecycle.ILifecycleListener;
import com.norvirio.library.player.lifecycle.PlayerLifecycleObserver;
import com.norvirio.library.player.utils.PlayerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Base player controller wrapping an ExoPlayer instance.
 */
class AbsPlayerController implements IPlayerController, ILifecycleListener, Player.Listener {


    /**
     * The only player instance, created once in the constructor. release() releases it and nothing
     * here replaces it, so every later call still goes to that released instance.
     */
    private final ExoPlayer mExoPlayer;
    /**
     * Built with this controller as its ILifecycleListener. attachLifecycle() and release() move
     * it between Lifecycle objects so that at most one Lifecycle drives the controller.
     */
    private final LifecycleObserver mLifecycleObserver;

    /**
     * Application context, so no Activity is retained. It is also the one context that both
     * registers and unregisters the three receivers.
     */
    private final Context mAppContext;
    private Lifecycle mLifecycle;
    private IPlayerView iPlayerView;
    /**
     * Filled lazily by getBandwidthMeter() while the builder is assembled in the constructor.
     * getBitrateEstimate() reads it and treats null as "no estimate".
     */
    private BandwidthMeter mBandwidthMeter;
    /**
     * Starts as a DefaultControlDispatcher seeded with the player's seek increments.
     * setControlDispatcher() can replace it but never sets it to null, so the dispatch calls below
     * never hit a null dispatcher.
     */
    private ControlDispatcher mControlDispatcher;
    /**
     * Non-null only while a helper is running. startDebugHelper() and stopDebugHelper() are the
     * only places that set it.
     */
    private DebugHelper debugHelper = null;

    /**
     * True only when lifecyclePause() itself paused a player that was set to play.
     * lifecycleResume() restarts playback only in that case and always clears the flag.
     */
    private boolean isPausedByLifeCycle = false;
    /**
     * Set by release() and cleared by prepareAsync(). It only reports that state and does not
     * block any call.
     */
    private boolean isReleased = false;

    /**
     * Last known headset state, seeded from the output device list in the constructor and updated
     * by each plug broadcast. The receiver compares against it to spot an on-to-off transition.
     */
    private boolean isWiredHeadsetBluetoothHeadsetOn;

    // player listeners
    private final List<WeakReference<PlayerListener>> mListeners = new ArrayList<>();

    // receivers ----------------------------------------------------------------------------------
    // network --------------------------------------------------------------------------
    private final BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {
        // Re-prepares the player when a connectivity broadcast reports a usable network.
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored before any field is read.
            if(intent == null){
                return;
            }
            final String action = intent.getAction();
            // Extras are logged through bundle2String(), which also handles a null bundle.
            PlayerLog.d("network changed receiver, action:" + action + ", " + bundle2String(intent.getExtras()));
            // Both conditions must hold. A connectivity change to "no network" does nothing. On
            // recovery the player is re-prepared only if it sits in STATE_IDLE, for example after
            // a network error.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && PlayerUtils.isNetworkAvailable(context)) {
                PlayerLog.d("network become available...");
                rePrepareAsyncIfNeed();
            }
        }
    };

    // headset plug ---------------------------------------------------------------------
    private final BroadcastReceiver mHeadsetPlugReceiver = new BroadcastReceiver() {
        // Pauses playback when a wired headset is unplugged.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            final String action = intent.getAction();
            PlayerLog.d("headset plug receiver, action:" + action + ", " + bundle2String(intent.getExtras()));
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // The plug broadcast's "state" extra is 0 when unplugged. Any other value, or a
                // present headset, counts as plugged, and a missing extra reads as unplugged.
                boolean currentWiredHeadsetBluetoothHeadsetOn = intent.getIntExtra("state", 0) != 0;
                intent.getIntExtra("microphone", 0);
                // Only a plugged-to-unplugged change pauses, and only when playWhenReady is set.
                // For example, stored true and new state 0 gives pause(false). Plugging in, or a
                // second unplug broadcast, changes nothing.
                if (isWiredHeadsetBluetoothHeadsetOn && !currentWiredHeadsetBluetoothHeadsetOn &&
                        getPlayWhenReady()) {
                    PlayerLog.d("pause player by wired headset disconnected.");
                    pause(false);
                }
                // Updated after the check so that the next broadcast is compared against this one.
                isWiredHeadsetBluetoothHeadsetOn = currentWiredHeadsetBluetoothHeadsetOn;
            }
        }
    };

    // bluetooth state change -----------------------------------------------------------
    private final BroadcastReceiver mBluetoothStateChangedReceiver = new BroadcastReceiver() {
        // Pauses playback when the Bluetooth adapter reports a disconnected connection state.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            final String action = intent.getAction();
            PlayerLog.d("bluetooth state changed receiver, action:" + action);
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing extra defaults to ERROR, which never equals STATE_DISCONNECTED, so
                // such a broadcast never pauses.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                // Unlike the headset receiver, no previous state is kept. Every disconnected
                // broadcast pauses a player that is set to play.
                if (state == BluetoothAdapter.STATE_DISCONNECTED && getPlayWhenReady()) {
                    PlayerLog.d("pause player by bluetooth disconnected.");
                    pause(false);
                }
            }
        }
    };
    // ---------------------------------------------------------------------------------------------


    public AbsPlayerController(Context context, Lifecycle lifecycle) {
        // Must run first: the player builder, bandwidth meter and receivers below all use
        // mAppContext.
        mAppContext = context.getApplicationContext();
        mLifecycleObserver = new PlayerLifecycleObserver(this);
        // createExoPlayer() is overridable, so subclasses can change how the preset builder is
        // turned into a player.
        mExoPlayer = createExoPlayer(defaultExoPlayerBuilder());
        mExoPlayer.addAnalyticsListener(new EventLogger(mExoPlayer));
        // The controller listens to the player itself so it can fan callbacks out to mListeners
        // and react to errors and seeks.
        mExoPlayer.addListener(this);
        // Seeded from the builder's increments, 5000 ms forward and back, which fastForward() and
        // rewind() use through the dispatcher.
        mControlDispatcher = new DefaultControlDispatcher(mExoPlayer.getSeekForwardIncrement(), mExoPlayer.getSeekBackIncrement());
        // A null lifecycle is accepted and only logged. Without one, nothing triggers release()
        // automatically.
        attachLifecycle(lifecycle);
        // Seeded before the receivers are registered, so the first plug broadcast is compared
        // against the real device state rather than false.
        isWiredHeadsetBluetoothHeadsetOn = isWiredHeadsetOrBluetoothHeadsetOn();
        registerReceivers();
    }

    /**
     * Without a Lifecycle the caller owns the controller's end of life and must call release(), or
     * attach a Lifecycle later.
     */
    public AbsPlayerController(Context context) {
        this(context, null);
    }

    @Override
    public void attachLifecycle(Lifecycle lifecycle) {
        final Lifecycle oldLifecycle = this.mLifecycle;
        if (oldLifecycle != null && oldLifecycle == lifecycle) {
            PlayerLog.d("attach the same Lifecycle, will ignored, lifecycle:" + lifecycle);
            return;
        }
        if (oldLifecycle != null) {
            PlayerLog.d("remove mLifecycleObserver from oldLifecycle:" + oldLifecycle);
            oldLifecycle.removeObserver(mLifecycleObserver);
        }
        if (lifecycle != null) {
            PlayerLog.d("attach a new Lifecycle, lifecycle:" + lifecycle);
            lifecycle.addObserver(mLifecycleObserver);
        } else {
            PlayerLog.w("attach a new lifecycle, but the new lifecycle is null.");
        }
        this.mLifecycle = lifecycle;
    }

    @Override
    public void attachPlayerView(IPlayerView playerView) {
        final IPlayerView oldPlayerView = this.iPlayerView;
        if (oldPlayerView != null && oldPlayerView == playerView) {
            PlayerLog.d("attach the same playerView, will ignored, playerView:" + playerView);
            return;
        }

        // remove old listener
        if (oldPlayerView instanceof PlayerListener) {
            PlayerLog.d("remove old listener from mExoPlayer, listener:" + oldPlayerView);
            removeListener((PlayerListener) oldPlayerView);
        }

        // Stored before setPlayerController() so that, if the view calls back into the controller
        // during binding, it already sees itself as the attached view.
        this.iPlayerView = playerView;
        if (playerView != null) {
            PlayerLog.d("attach a new playerView:" + playerView);
            playerView.setPlayerController(this);

            // add new listener
            if (playerView instanceof PlayerListener) {
                PlayerLog.d("add playerView's listener into mExoPlayer, listener:" + playerView);
                addListener((PlayerListener) playerView);
            }

            // Only SurfaceView and TextureView are handed to the player. Any other View type, or
            // null, leaves the player's current video output as it was.
            View videoView = playerView.getSurfaceView();
            if (videoView instanceof SurfaceView) {
                PlayerLog.d("mExoPlayer setVideoSurfaceView" + videoView);
                mExoPlayer.setVideoSurfaceView((SurfaceView) videoView);
            } else if (videoView instanceof TextureView) {
                PlayerLog.d("mExoPlayer setVideoTextureView" + videoView);
                mExoPlayer.setVideoTextureView((TextureView) videoView);
            }

            // startDebugHelper() reads iPlayerView, so it must run after the field is updated
            // above.
            if (iPlayerView.isShowDebugView()) {
                startDebugHelper();
            }
        } else {
            PlayerLog.w("attach a new playerView, but the new playerView is null.");
            // remove video surface view from mExoPlayer
            mExoPlayer.clearVideoSurface();

            // close player debugHelper
            stopDebugHelper();
        }
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems) {
        // Preparation runs before the null check, so even an ignored null list prepares an idle
        // player.
        rePrepareAsyncIfNeed();
        if (mediaItems != null) {
            mExoPlayer.setMediaItems(mediaItems);
            PlayerLog.d("setMediaItems, mExoPlayer mediaItems:" + mExoPlayer.getMediaItemCount());
        } else {
            PlayerLog.w("setMediaItems, items is null, ignored.");
        }
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
        // Same as the overload above, but resetPosition is passed through to the player.
        rePrepareAsyncIfNeed();
        if (mediaItems != null) {
            mExoPlayer.setMediaItems(mediaItems, resetPosition);
            PlayerLog.d("setMediaItems, mExoPlayer mediaItems:" + mExoPlayer.getMediaItemCount() + ", resetPosition:" + resetPosition);
        } else {
            PlayerLog.w("setMediaItems, items is null, ignored.");
        }
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        // startIndex and startPositionMs go to the player unchecked. Only a null list is filtered
        // here.
        rePrepareAsyncIfNeed();
        if (mediaItems != null) {
            mExoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs);
            PlayerLog.d("setMediaItems, mExoPlayer mediaItems:" + mExoPlayer.getMediaItemCount()
                    + ", startIndex:" + startIndex + ", startPositionMs:" + startPositionMs);
        } else {
            PlayerLog.w("setMediaItems, items is null, ignored.");
        }
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        // No null check here; the item goes to the player as given.
        rePrepareAsyncIfNeed();
        PlayerLog.d("setMediaItem, mediaItem:" + mediaItem2String(mediaItem));
        mExoPlayer.setMediaItem(mediaItem);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        rePrepareAsyncIfNeed();
        PlayerLog.d("setMediaItem, mediaItem:" + mediaItem2String(mediaItem) + ", startPositionMs:" + startPositionMs);
        mExoPlayer.setMediaItem(mediaItem, startPositionMs);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
        rePrepareAsyncIfNeed();
        PlayerLog.d("setMediaItem, mediaItem:" + mediaItem2String(mediaItem) + ", resetPosition:" + resetPosition);
        mExoPlayer.setMediaItem(mediaItem, resetPosition);
    }

    @Override
    public void addMediaItem(MediaItem mediaItem) {
        // Unlike the setMediaItem* family, adding items does not re-prepare an idle player.
        mExoPlayer.addMediaItem(mediaItem);
        PlayerLog.d("addMediaItem, size:" + mExoPlayer.getMediaItemCount());
    }

    @Override
    public void addMediaItem(int index, MediaItem mediaItem) {
        mExoPlayer.addMediaItem(index, mediaItem);
        PlayerLog.d("addMediaItem, size:" + mExoPlayer.getMediaItemCount() + ", index:" + index);
    }

    @Override
    public void addMediaItems(List<MediaItem> mediaItems) {
        // A null list is dropped silently, with no log line.
        if (mediaItems == null) {
            return;
        }
        mExoPlayer.addMediaItems(mediaItems);
        PlayerLog.d("addMediaItems, size:" + mExoPlayer.getMediaItemCount());
    }

    @Override
    public void addMediaItems(int index, List<MediaItem> mediaItems) {
        if (mediaItems == null) {
            return;
        }
        mExoPlayer.addMediaItems(index, mediaItems);
        PlayerLog.d("addMediaItems, size:" + mExoPlayer.getMediaItemCount() + ", index:" + index);
    }

    @Override
    public void removeMediaItem(int index) {
        // Removal goes straight to the player without re-preparing or logging. The index ranges
        // are the player's to check.
        mExoPlayer.removeMediaItem(index);
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
        mExoPlayer.removeMediaItems(fromIndex, toIndex);
    }

    @Override
    public void clearMediaItems() {
        mExoPlayer.clearMediaItems();
    }

    @Override
    public Looper getPlaybackLooper() {
        return mExoPlayer.getPlaybackLooper();
    }

    @Override
    @Deprecated
    public void play(MediaItem mediaItem) {
        // Starts at offset 0 in the item.
        play(mediaItem, 0);
    }

    @Override
    @Deprecated
    public void play(MediaItem mediaItem, long startOffsetMs) {
        PlayerLog.d("start play method --------------------------------------------------");
        PlayerLog.d("start play item:" + mediaItem2String(mediaItem) + ", startOffsetMs:" + startOffsetMs);
        // Copies the current playlist while searching for the item. Objects.equals is used and the
        // loop does not stop early, so the last match wins: with [A, B, A], play(A) starts at
        // index 2.
        List<MediaItem> items = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < mExoPlayer.getMediaItemCount(); i++) {
            MediaItem item = mExoPlayer.getMediaItemAt(i);
            if (Objects.equals(item, mediaItem)) {
                index = i;
            }
            items.add(item);
        }
        // When the item is not found, the playlist is replaced by a single-item list and index 0
        // is used. For example, [A, B] followed by play(C) leaves [C].
        if (index < 0) {
            items.clear();
            items.add(mediaItem);
            index = 0;
            PlayerLog.w("item which will to play is not contained by the play list, reset the play list...");
        }

        // Play intent is set before the items are replaced, so playback begins as soon as the new
        // position is ready.
        mControlDispatcher.dispatchSetPlayWhenReady(mExoPlayer, true);
        mExoPlayer.setMediaItems(items, index, startOffsetMs);
        PlayerLog.d("after reset, mediaItems size:" + items.size() + ", mExoPlayer item size:" + mExoPlayer.getMediaItemCount());
        PlayerLog.d("end play method --------------------------------------------------");

        // Prepares last, once the new items and start position are in place.
        rePrepareAsyncIfNeed();
    }

    @Override
    public void playPre(boolean fromUser) {
        // fromUser is only logged. Previous and next behave the same either way.
        rePrepareAsyncIfNeed();
        PlayerLog.d("playPre fromUser:" + fromUser);
        mControlDispatcher.dispatchPrevious(mExoPlayer);
    }

    @Override
    public void playNext(boolean fromUser) {
        rePrepareAsyncIfNeed();
        PlayerLog.d("playNext fromUser:" + fromUser);
        mControlDispatcher.dispatchNext(mExoPlayer);
    }

    @Override
    public void prepareAsync() {
        PlayerLog.d("prepare player...");
        // Called by rePrepareAsyncIfNeed() whenever a command finds the player idle.
        mControlDispatcher.dispatchPrepare(mExoPlayer);
        // reset state
        isReleased = false;
    }

    @Override
    public void start() {
        // For an item whose extras flag it as live, a non-zero position is reset to 0 before
        // playback resumes rather than continuing from the old spot.
        rePrepareAsyncIfNeed();
        PlayerLog.d("start play...");
        if (isLive() && getCurrentPosition() != 0) {
            seekTo(0);
        }
        mControlDispatcher.dispatchSetPlayWhenReady(mExoPlayer, true);
    }

    @Override
    public void pause(boolean fromUser) {
        // Leaves isPausedByLifeCycle untouched, so a pause issued here is never undone by
        // lifecycleResume().
        PlayerLog.d("pause play, fromUser:" + fromUser);
        mControlDispatcher.dispatchSetPlayWhenReady(mExoPlayer, false);
    }

    @Override
    public void togglePlayer() {
        // At STATE_ENDED the player only seeks to 0. onPositionDiscontinuity() then calls start()
        // if the player is not already set to play. Otherwise the play intent is flipped.
        if (getPlaybackState() == Player.STATE_ENDED) {
            seekTo(0);
        } else {
            if (getPlayWhenReady()) {
                PlayerLog.d("togglePlayer, pause");
                pause(true);
            } else {
                PlayerLog.d("togglePlayer, start");
                start();
            }
        }
    }

    @Override
    public void stop() {
        PlayerLog.d("stop play...");
        // Differs from reset() only in the flag passed to dispatchStop.
        mControlDispatcher.dispatchStop(mExoPlayer, false);
    }

    @Override
    public void reset() {
        PlayerLog.d("reset player...");
        mControlDispatcher.dispatchStop(mExoPlayer, true);
    }

    @Override
    public void release() {
        // Tears down in dependency order. Receivers go first so a broadcast cannot pause a player
        // mid-release. The debug helper, which holds the player, stops before the player is
        // released. Listeners are detached before release() so no callback reaches them
        // afterwards. A second call only logs the failed unregisters.
        PlayerLog.d("start release player -------------------------------------------------");
        // release receivers
        unregisterReceivers();

        // reset player, for release
        reset();

        // release debugHelper
        stopDebugHelper();

        // remove lifecycle Observer
        if (mLifecycle != null) {
            // Removing the observer also stops a later lifecycle destroy event from calling
            // release() again.
            mLifecycle.removeObserver(mLifecycleObserver);
            mLifecycle = null;
        }

        // clear listeners
        mListeners.clear();
        mExoPlayer.removeListener(this);
        mExoPlayer.release();
        isReleased = true;
        PlayerLog.d("end release player -------------------------------------------------");
    }

    @Override
    public boolean isReleased() {
        return isReleased;
    }

    @Override
    public boolean isPlaying() {
        // Reflects actual playback, while getPlayWhenReady() reports only the intent. The
        // receivers and lifecycle hooks use the intent.
        return mExoPlayer.isPlaying();
    }

    @Override
    public boolean isPlayerAd() {
        return mExoPlayer.isPlayingAd();
    }

    @Override
    public boolean getPlayWhenReady() {
        return mExoPlayer.getPlayWhenReady();
    }

    @Override
    public int getMediaItemCount() {
        return mExoPlayer.getMediaItemCount();
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return mExoPlayer.getCurrentMediaItemIndex();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mExoPlayer.getCurrentMediaItem();
    }

    @Override
    public MediaItem getMediaItemAt(int index) {
        return mExoPlayer.getMediaItemAt(index);
    }

    @Override
    public int getPlaybackState() {
        return mExoPlayer.getPlaybackState();
    }

    @Override
    public void seekTo(long positionMs) {
        // Delegates to the indexed overload with the current item index, where the clamping
        // happens.
        rePrepareAsyncIfNeed();
        seekTo(mExoPlayer.getCurrentMediaItemIndex(), positionMs);
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        // Re-prepares first so that a seek on an idle player, for example after an error, also
        // reloads the media.
        rePrepareAsyncIfNeed();
        // Within the current item with a known duration, the target is clamped to
        // [0, getDuration()]. With a 60000 ms duration, 75000 becomes 60000 and -10 becomes 0.
        // Otherwise only negative targets are raised to 0.
        positionMs = mediaItemIndex == mExoPlayer.getCurrentMediaItemIndex() && mExoPlayer.getDuration() != C.TIME_UNSET
                ? Util.constrainValue(positionMs, 0, getDuration()) : Math.max(0, positionMs);
        // getDuration() returns the raw duration here because the condition already excluded
        // TIME_UNSET. Seeks to other items only have negative values raised to 0.
        PlayerLog.d("seekTo, mediaItemIndex:" + mediaItemIndex + ", positionMs:" + positionMs);
        mControlDispatcher.dispatchSeekTo(mExoPlayer, mediaItemIndex, positionMs);
    }

    @Override
    public void fastForward() {
        // The step size comes from the dispatcher, which by default uses the 5000 ms increment
        // from the builder.
        rePrepareAsyncIfNeed();
        PlayerLog.d("fastForward...");
        mControlDispatcher.dispatchFastForward(mExoPlayer);
    }

    @Override
    public void rewind() {
        rePrepareAsyncIfNeed();
        PlayerLog.d("rewind...");
        mControlDispatcher.dispatchRewind(mExoPlayer);
    }

    @Override
    public long getDuration() {
        // An unknown duration (TIME_UNSET) is reported as 0, so callers never see that sentinel.
        // The two getters below map positions the same way.
        return mExoPlayer.getDuration() == C.TIME_UNSET ? 0 : mExoPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mExoPlayer.getCurrentPosition() == C.TIME_UNSET ? 0 : mExoPlayer.getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return mExoPlayer.getBufferedPosition() == C.TIME_UNSET ? 0 : mExoPlayer.getBufferedPosition();
    }

    @Override
    public void setVolume(float volume) {
        PlayerLog.d("setVolume, volume:" + volume);
        // This is the player's own output gain. Device volume is handled separately by
        // setDeviceVolume().
        mExoPlayer.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return mExoPlayer.getVolume();
    }

    @Override
    public void setAudioSessionId(int audioSessionId) {
        PlayerLog.d("setAudioSessionId, sessionId:" + audioSessionId);
        mExoPlayer.setAudioSessionId(audioSessionId);
    }

    @Override
    public int getAudioSessionId() {
        return mExoPlayer.getAudioSessionId();
    }

    @Override
    public void setDeviceVolume(int volume) {
        mExoPlayer.setDeviceVolume(volume);
    }

    @Override
    public int getDeviceVolume() {
        return mExoPlayer.getDeviceVolume();
    }

    /**
     * Only mutes; nothing in this class unmutes the device.
     */
    @Override
    public void setDeviceMuted() {
        PlayerLog.d("setMute...");
        mExoPlayer.setDeviceMuted(true);
    }

    @Override
    public boolean isDeviceMuted() {
        return mExoPlayer.isDeviceMuted();
    }

    @Override
    public boolean hasPrevious() {
        return mExoPlayer.hasPreviousMediaItem();
    }

    @Override
    public boolean hasNext() {
        return mExoPlayer.hasNextMediaItem();
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        mControlDispatcher.dispatchSetRepeatMode(mExoPlayer, repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return mExoPlayer.getRepeatMode();
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        mControlDispatcher.dispatchSetShuffleModeEnabled(mExoPlayer, shuffleModeEnabled);
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return mExoPlayer.getShuffleModeEnabled();
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        mControlDispatcher.dispatchSetPlaybackParameters(mExoPlayer, playbackParameters);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return mExoPlayer.getPlaybackParameters();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        PlayerLog.w("Not yet implemented");
    }

    @Override
    public int getAudioStreamType() {
        @Nullable AudioAttributes audioAttributes = mExoPlayer.getAudioAttributes();
        // Missing attributes fall back to STREAM_MUSIC. Otherwise the usage is mapped, for example
        // USAGE_MEDIA gives STREAM_MUSIC.
        return audioAttributes == null ? AudioManager.STREAM_MUSIC : Util.getStreamTypeForAudioUsage(audioAttributes.usage);
    }

    @Override
    public long getBitrateEstimate() {
        // Reports 0 when no meter exists or when the meter still returns the library's
        // DEFAULT_INITIAL_BITRATE_ESTIMATE constant. Any other estimate passes through.
        return mBandwidthMeter == null || mBandwidthMeter.getBitrateEstimate() == DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE ?
                0 : mBandwidthMeter.getBitrateEstimate();
    }

    @Override
    public boolean isLive() {
        // Checks the current item, which is null when the playlist is empty, giving false.
        return isLive(getCurrentMediaItem());
    }

    @Override
    public boolean isLive(MediaItem mediaItem) {
        // Liveness comes only from the boolean under Constants.KEY_IS_LIVE in the metadata extras.
        // A null item, missing metadata, missing extras or a missing key all give false.
        if (mediaItem != null && mediaItem.mediaMetadata != null
                && mediaItem.mediaMetadata.extras != null) {
            return mediaItem.mediaMetadata.extras.getBoolean(Constants.KEY_IS_LIVE, false);
        }
        return false;
    }

    @Override
    public boolean addListener(PlayerListener listener) {
        // Listeners are held through WeakReference, so a caller must keep its own strong reference
        // or the listener silently stops receiving events.
        if (listener == null) {
            return false;
        }

        // Duplicates are detected by identity on the referent and reported as success without
        // adding. A cleared reference never matches, and cleared entries stay in the list until
        // removeListener() purges them.
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i).get() == listener) {
                PlayerLog.w("mListeners has contains listener:" + listener + ", will not be added repeatedly");
                return true;
            }
        }

        WeakReference<PlayerListener> ref = new WeakReference<>(listener);
        boolean result = mListeners.add(ref);
        PlayerLog.d("addListener, result:" + result + ", size:" + mListeners.size() + ", added listener:" + listener +
                ", mListeners:" + listeners2String(mListeners));
        return result;
    }

    @Override
    public boolean removeListener(PlayerListener listener) {
        if (listener == null) {
            return false;
        }
        // Collects matches first and removes them afterwards, so the list is not modified while it
        // is being indexed.
        List<WeakReference<PlayerListener>> refList = new LinkedList<>();
        for (int i = 0; i < mListeners.size(); i++) {
            WeakReference<PlayerListener> ref = mListeners.get(i);
            // Cleared references are purged along with the target. For example, [A, cleared, B]
            // with removeListener(B) leaves [A] and returns true. The method also returns true
            // when only cleared entries were removed.
            if (ref.get() == null || ref.get() == listener) {
                refList.add(ref);
            }
        }
        boolean result = mListeners.removeAll(refList);
        PlayerLog.d("removeListener, result:" + result + ", size:" + mListeners.size() + ", removed listeners:" + listeners2String(refList) +
                ", mListeners:" + listeners2String(mListeners));
        return result;
    }

    @Override
    public boolean preDispatchKeyEvent(KeyEvent event) {
        // The subclass hook runs first and can consume the event before the view sees it.
        if (onInterceptKeyEvent(event)) {
            return true;
        }

        // pre call iPlayerView dispatchKeyEvent, only in screen state 1
        return iPlayerView != null && iPlayerView.getScreenState() == IPlayerView.SCREEN_STATE_FULL
                && iPlayerView.preDispatchKeyEvent(event);
    }

    @Override
    public String getPlayerErrorDes(PlaybackException error) {
        // The message is resolved against the application context, so resources load without an
        // Activity.
        return PlaybackExceptionUtils.getPlayerErrorDes(mAppContext, error);
    }

    // ILifecycleListener implements ---------------------------------------------------
    @Override
    public void lifecycleCreate() {
    }

    @Override
    public void lifecycleResume() {
        // Restarts only if this controller paused playback and nothing has set it to play since.
        // If the user pressed play while paused, the flag is simply cleared.
        if (!getPlayWhenReady() && isPausedByLifeCycle) {
            PlayerLog.d("lifecycle resume, will reStart player.");
            start();
        }
        isPausedByLifeCycle = false;
    }

    @Override
    public void lifecycleStart() {
    }

    @Override
    public void lifecycleStop() {
    }

    @Override
    public void lifecyclePause() {
        // Marks the pause only when playback was intended. A player the user had already paused
        // stays paused after resume.
        if (getPlayWhenReady()) {
            PlayerLog.d("lifecycle pause, will pause player.");
            pause(false);
            isPausedByLifeCycle = true;
        }
    }

    @Override
    public void lifecycleDestroy() {
        PlayerLog.d("lifecycle destroy, will release player.");
        // Ties the player's lifetime to the attached Lifecycle, so the controller cannot be used
        // after its owner is destroyed.
        release();
    }

    @Override
    public void onScreenStateChanged(int oldState, int newState, boolean fromUser) {
    }

    // Player.Listener implements ------------------------------------------------------
    @Override
    public void onEvents(Player player, Player.Events events) {
        // Forwarding pattern shared by the callbacks below: listeners are called in registration
        // order, and cleared weak references are skipped but stay in the list.
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onEvents(player, events);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onTimelineChanged(timeline, reason);
        }
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onMediaItemTransition(mediaItem, reason);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onTracksChanged(tracks);
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onMediaMetadataChanged(mediaMetadata);
        }
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPlaylistMetadataChanged(mediaMetadata);
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onIsLoadingChanged(isLoading);
        }
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onAvailableCommandsChanged(availableCommands);
        }
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onTrackSelectionParametersChanged(parameters);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Forwarded as is. STATE_IDLE reached here is what later commands react to through
        // rePrepareAsyncIfNeed().
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPlaybackStateChanged(playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPlayWhenReadyChanged(playWhenReady, reason);
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPlaybackSuppressionReasonChanged(reason);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onIsPlayingChanged(isPlaying);
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // A behind-live-window error is not passed to listeners. The error leaves the player idle,
        // so seekTo(0) re-prepares it and then seeks to position 0 of the current item.
        if (isBehindLiveWindow(error)) {
            PlayerLog.w("BehindLiveWindowException, will re prepareAsync");
            seekTo(0);
            return;
        }
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPlayerError(error);
        }
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        // Also called with null when the error is cleared, and listeners receive that null.
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPlayerErrorChanged(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Any seek, whether from the UI, togglePlayer(), start() or error recovery, also resumes a
        // paused player before listeners are told of the jump.
        if (reason == Player.DISCONTINUITY_REASON_SEEK && !getPlayWhenReady()) {
            start();
        }
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPositionDiscontinuity(oldPosition, newPosition, reason);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onSeekBackIncrementChanged(seekBackIncrementMs);
        }
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onSeekForwardIncrementChanged(seekForwardIncrementMs);
        }
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
        }
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onAudioSessionIdChanged(audioSessionId);
        }
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onAudioAttributesChanged(audioAttributes);
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onVolumeChanged(volume);
        }
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onDeviceInfoChanged(deviceInfo);
        }
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onDeviceVolumeChanged(volume, muted);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onVideoSizeChanged(videoSize);
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onSurfaceSizeChanged(width, height);
        }

    }

    @Override
    public void onRenderedFirstFrame() {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onRenderedFirstFrame();
        }
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onCues(cueGroup);
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        for (WeakReference<PlayerListener> ref : mListeners) {
            if (ref.get() == null) {
                continue;
            }
            ref.get().onMetadata(metadata);
        }
    }

    // private methods -----------------------------------------------------------------
    private static boolean isBehindLiveWindow(PlaybackException e) {
        // Decides by error code alone; the cause chain is not inspected.
        if (e.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return false;
        }
        return true;
    }

    /**
     * Renders each referent in order. A cleared entry prints as "null", so two entries give "[A,
     * null]".
     */
    private static String listeners2String(List<WeakReference<PlayerListener>> list) {
        if (list == null) {
            return "";
        }
        StringBuilder result = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                result.append(", ");
            }
            result.append(list.get(i).get());
        }
        result.append("]");
        return result.toString();
    }

    private static String bundle2String(Bundle bundle) {
        // Formats extras for logs. A null bundle yields a fixed marker, and keys a and b give
        // "bundle{a:1, b:2}" in keySet order.
        if (bundle == null) {
            return "bundle is null";
        }
        int i = 0;
        StringBuffer result = new StringBuffer();
        for (String key : bundle.keySet()) {
            if (i > 0) {
                result.append(", ");
            }
            result.append(key).append(":").append(bundle.get(key));
            i++;
        }
        return "bundle{" + result.toString() + "}";
    }

    private void registerReceivers() {
        // Each receiver is registered in its own try block, so a failure for one is logged and
        // does not prevent the others. All three stay registered until release().
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mAppContext.registerReceiver(mNetworkChangedReceiver, filter);
        } catch (Exception e) {
            PlayerLog.w(e);
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            mAppContext.registerReceiver(mHeadsetPlugReceiver, filter);
        } catch (Exception e) {
            PlayerLog.w(e);
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            mAppContext.registerReceiver(mBluetoothStateChangedReceiver, filter);
        } catch (Exception e) {
            PlayerLog.w(e);
        }

    }

    private void unregisterReceivers() {
        // Each unregister is caught separately. An unregistered receiver throws
        // IllegalArgumentException, which is logged and the rest still run.
        try {
            mAppContext.unregisterReceiver(mNetworkChangedReceiver);
        } catch (Exception e) {
            PlayerLog.w(e);
        }
        try {
            mAppContext.unregisterReceiver(mHeadsetPlugReceiver);
        } catch (Exception e) {
            PlayerLog.w(e);
        }
        try {
            mAppContext.unregisterReceiver(mBluetoothStateChangedReceiver);
        } catch (Exception e) {
            PlayerLog.w(e);
        }
    }

    private void rePrepareAsyncIfNeed() {
        // Only STATE_IDLE triggers preparation, which covers a fresh player and one left idle
        // after stop, reset or an error. Buffering, ready and ended states are left alone.
        int playerState = getPlaybackState();
        if (playerState == Player.STATE_IDLE) {
            PlayerLog.d("player current state is:(" + EventLogger.getStateString(playerState) + "," + playerState + ")," +
                    " call prepareAsync() to prepare player.");
            prepareAsync();
        }
    }

    private ExoPlayer.Builder defaultExoPlayerBuilder() {
        // renderers Factory
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mAppContext);
        // Extension renderers are preferred over platform ones when both can handle a format.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

        // MediaSourceFactory
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);   //set allow re-direct http -> https,https ->http;
        // The default data source serves local and content URIs itself and hands HTTP(S) URIs to
        // the redirect-enabled HTTP factory above.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(mAppContext, httpDataSourceFactory);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        // trackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mAppContext);

        // loadControl
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(5 * 1000, //The minimum duration of media that the player will attempt to ensure is buffered at all times, in milliseconds.
                        5 * 1000, // The maximum duration of media that the player will attempt to buffer.
                        50, // The default duration of media that must be buffered for playback to start or resume following a user action such as a seek
                        2 * 1000)//The default duration of media that must be buffered for playback to resume after a rebuffer
                .build();

        DefaultAnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector(Clock.DEFAULT);
        // Used with handleAudioFocus set to true below, so the player manages audio focus itself.
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;

        // Calling getBandwidthMeter() here fills mBandwidthMeter during construction. The 5000 ms
        // seek increments set here are the ones read back to build the default dispatcher.
        return new ExoPlayer.Builder(mAppContext)
                .setRenderersFactory(renderersFactory) //renderersFactory
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(getBandwidthMeter())
                .setAudioAttributes(audioAttributes, true)//audioAttributes, handleAudioFocus
                .setWakeMode(C.WAKE_MODE_NETWORK)// wake_mode: lock network and cpu
                .setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT)
                .setSeekForwardIncrementMs(5 * 1000)
                .setSeekBackIncrementMs(5 * 1000);
    }

    private boolean isWiredHeadsetOrBluetoothHeadsetOn() {
        // Returns true if any output device is a wired headphone, a wired headset, or a Bluetooth
        // A2DP or SCO device. A device with only its built-in speaker gives false.
        if (getAppContext() == null) {
            return false;
        }
        Object audioManagerObj = getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (!(audioManagerObj instanceof AudioManager)) {
            return false;
        }
        final AudioDeviceInfo[] devices = ((AudioManager) audioManagerObj).getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (devices != null) {
            for (AudioDeviceInfo deviceInfo : devices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startDebugHelper() {
        // Stops any running helper first, so at most one exists. It starts only when the view
        // supplies a debug view containing the debugVideoInfo TextView; otherwise debugHelper
        // stays null.
        stopDebugHelper();
        if (iPlayerView == null || iPlayerView.getDebugView() == null) {
            return;
        }
        TextView textView = iPlayerView.getDebugView().findViewById(R.id.debugVideoInfo);
        if (textView != null) {
            PlayerLog.d("start DebugHelper.");
            debugHelper = new DebugHelper(mExoPlayer, textView);
            debugHelper.start();
        }
    }

    private void stopDebugHelper() {
        // Safe to call repeatedly; the null check and reset make later calls no-ops.
        if (debugHelper != null) {
            PlayerLog.d("stop DebugHelper.");
            debugHelper.stop();
            debugHelper = null;
        }
    }

    /**
     * called first in {@link #preDispatchKeyEvent(KeyEvent)}; if this method returns true,
     * the event is consumed and not passed on to the player view.
     *
     * @param event the key event
     * @return true to consume the event
     */
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        return false;
    }

    // protected methods ---------------------------------------------------------------
    protected ExoPlayer createExoPlayer(ExoPlayer.Builder builder) {
        // The play intent is set on the new player, so items set later start once ready without an
        // explicit start().
        final ExoPlayer player = builder.build();
        player.setPlayWhenReady(true);
        return player;
    }

    protected BandwidthMeter getBandwidthMeter() {
        // Uses the process-wide DefaultBandwidthMeter singleton, so the estimate is shared with
        // other players using it. An override that skips this field leaves getBitrateEstimate()
        // returning 0.
        if (mBandwidthMeter == null) {
            mBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(mAppContext);
        }
        return mBandwidthMeter;
    }

    // public methods ---------------------------------------------------------------------------
    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        // Rejecting null keeps mControlDispatcher non-null for every dispatch call. Passing the
        // current instance again is a no-op.
        if (controlDispatcher == null) {
            throw new IllegalArgumentException("controlDispatcher can not be null");
        }
        if (mControlDispatcher != controlDispatcher) {
            PlayerLog.d("set a new ControlDispatcher:" + controlDispatcher);
            mControlDispatcher = controlDispatcher;
        }
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * mediaItem2String, when your has to print mediaItem, call this method.
     *
     * @param mediaItem original mediaItem
     * @return mediaItem's info string
     */
    public static String mediaItem2String(MediaItem mediaItem) {
        // Returns null for a null item, which string concatenation in log lines prints as "null".
        if (mediaItem == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("MediaItem{");
        sb.append("mediaId:").append(mediaItem.mediaId);
        // Only non-null metadata fields are appended. isPlayable is always appended, even when
        // unset. An item with mediaId m1 and title T and nothing else gives "MediaItem{mediaId:m1,
        // title:T, isPlayable:null}".
        if (mediaItem.mediaMetadata != null) {
            MediaMetadata metadata = mediaItem.mediaMetadata;
            if (metadata.title != null) {
                sb.append(", title:").append(metadata.title);
            }
            if (metadata.displayTitle != null) {
                sb.append(", displayTitle:").append(metadata.displayTitle);
            }
            if (metadata.subtitle != null) {
                sb.append(", subtitle:").append(metadata.subtitle);
            }
            if (metadata.artist != null) {
                sb.append(", artist:").append(metadata.artist);
            }
            if (metadata.albumTitle != null) {
                sb.append(", albumTitle:").append(metadata.albumTitle);
            }
            if (metadata.albumArtist != null) {
                sb.append(", albumArtist:").append(metadata.albumArtist);
            }
            if (metadata.description != null) {
                sb.append(", description:").append(metadata.description);
            }

            sb.append(", isPlayable:").append(metadata.isPlayable);

            if (metadata.writer != null) {
                sb.append(", writer:").append(metadata.writer);
            }
            if (metadata.discNumber != null) {
                sb.append(", discNumber:").append(metadata.discNumber);
            }
            if (metadata.totalDiscCount != null) {
                sb.append(", totalDiscCount:").append(metadata.totalDiscCount);
            }
            if (metadata.totalTrackCount != null) {
                sb.append(", totalTrackCount:").append(metadata.totalTrackCount);
            }
            if (metadata.genre != null) {
                sb.append(", genre:").append(metadata.genre);
            }
            if (metadata.extras != null) {
                sb.append(", extras:").append(metadata.extras);
            }

            // Local configuration is printed only inside this metadata branch, on its own line
            // between newlines, with each of uri, mimeType and tag appended only when non-null.
            if (mediaItem.localConfiguration != null) {
                sb.append("\n").append("(localConfig:");
                MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
                if (localConfiguration.uri != null) {
                    sb.append(" uri:").append(localConfiguration.uri);
                }
                if (localConfiguration.mimeType != null) {
                    sb.append(", mimeType:").append(localConfiguration.mimeType);
                }
                if (localConfiguration.tag != null) {
                    sb.append(", tag:").append(localConfiguration.tag);
                }
                sb.append(")").append("\n");
            }
        }
        return sb.append("}").toString();
    }
}
