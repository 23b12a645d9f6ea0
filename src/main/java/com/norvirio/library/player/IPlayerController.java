/*
 * Declares the control surface for a player built on ExoPlayer. It groups transport actions
 * (start, pause, seek, rewind, fast-forward, previous and next), playlist editing over MediaItem
 * objects, and volume, audio and playback-parameter settings. It also covers listener registration
 * and hooks that bind the controller to a Lifecycle and to an IPlayerView. The view side declares
 * setPlayerController and this side declares attachPlayerView, so each can hold a reference to the
 * other. Key events and screen-state changes from the UI reach the controller through
 * preDispatchKeyEvent and onScreenStateChanged.
 */
package com.norvirio.library.player;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;

import java.util.List;

/**
 * 管理播放控制 { Player, PlayerView(Fragment) } 行为，例如 { 播放，暂停，快进。。。 }。
 */
public interface IPlayerController {

    /**
     * Default rewind and fast-forward steps in milliseconds, 5000 ms or five seconds each.
     */
    int DEFAULT_REWIND_MS = 5000;

    int DEFAULT_FAST_FORWARD_MS = 5000;

    void attachLifecycle(Lifecycle lifecycle);

    void attachPlayerView(IPlayerView playerView);

    boolean isPlayerAd();

    void start();

    void pause(boolean fromUser);

    void rewind();

    void fastForward();

    void togglePlayer();

    /**
     * 在不改变播放状态的情况下，寻找给定媒体项目中的位置。
     */
    void seekTo(long positionMs);

    /**
     * Overload that also chooses the item: positionMs is measured within the item at
     * mediaItemIndex.
     */
    void seekTo(int mediaItemIndex, long positionMs);

    void playPre(boolean fromUser);

    void playNext(boolean fromUser);

    boolean hasPrevious();

    boolean hasNext();

    void reset();

    /*Configure mediaItem*/

    int getMediaItemCount();

    MediaItem getMediaItemAt(int index);

    MediaItem getCurrentMediaItem();

    /**
     * 如果 mediaItem 是直播，则返回 true。
     *
     * @param mediaItem the mediaItem to check.
     * @return True if the mediaItem is live, false otherwise.
     */
    boolean isLive(MediaItem mediaItem);

    /**
     * No-argument form; it takes no MediaItem, unlike isLive(MediaItem) above.
     */
    boolean isLive();

    /**
     * Replaces the whole playlist; the overloads differ in starting point: a resetPosition flag,
     * an explicit start index and offset, or the list alone.
     */
    void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition);

    void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs);

    void setMediaItems(List<MediaItem> mediaItems);

    void setMediaItem(MediaItem mediaItem);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void setMediaItem(MediaItem mediaItem, boolean resetPosition);

    /**
     * The add and remove methods edit the playlist in place by index, where setMediaItems replaces
     * it.
     */
    void addMediaItem(int index, MediaItem mediaItem);

    void addMediaItem(MediaItem mediaItem);

    void addMediaItems(int index, List<MediaItem> mediaItems);

    void addMediaItems(List<MediaItem> mediaItems);

    void clearMediaItems();

    void removeMediaItem(int index);

    /**
     * Takes a range given by fromIndex and toIndex.
     */
    void removeMediaItems(int fromIndex, int toIndex);
    /*End configure mediaItem*/

    /*Configure UI*/

    /**
     * 屏幕状态改变时调用。
     *
     * @param oldScreenState 以前的屏幕状态。
     * @param newScreenState 新的屏幕状态。
     */
    void onScreenStateChanged(int oldScreenState, int newScreenState, boolean animated);

    /**
     * The boolean result tells the caller whether the controller handled the event; IPlayerView
     * declares the same method.
     */
    boolean preDispatchKeyEvent(KeyEvent event);
    /*End configure UI*/

    /*player*/
    @Deprecated
    void play(MediaItem mediaItem);

    /**
     * Both play overloads are deprecated; the setMediaItem overloads together with prepareAsync
     * and start are the non-deprecated members for loading an item and its start position.
     */
    @Deprecated
    void play(MediaItem mediaItem, long startPositionMs);

    void prepareAsync();

    long getCurrentPosition();

    long getContentBufferedPosition();

    /**
     * 返回人类可读的 { error 错误信息 }。
     */
    String getPlayerErrorDes(@NonNull PlaybackException playbackException);

    Looper getPlaybackLooper();

    boolean getPlayWhenReady();

    boolean isPlaying();

    boolean isReleased();

    int getPlaybackState();

    void stop();

    void release();

    boolean getShuffleModeEnabled();

    long getDuration();

    /**
     * Listeners are PlayerListener instances, which extend ExoPlayer's Player.Listener; add and
     * remove each report their outcome as a boolean.
     */
    boolean addListener(@NonNull PlayerListener listener);

    boolean removeListener(@NonNull PlayerListener listener);

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    long getBitrateEstimate();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    void setVolume(float volume);

    float getVolume();

    int getAudioSessionId();

    void setAudioSessionId(int audioSessionId);

    void setAudioStreamType(int streamType);

    int getAudioStreamType();

    int getDeviceVolume();

    boolean isDeviceMuted();

    void setDeviceMuted();

    void setDeviceVolume(int volume);

    int getCurrentMediaItemIndex();

    int getRepeatMode();

    void setRepeatMode(int repeatMode);
    /*End player*/
}
