/*
 * Each playback command goes through this interface together with the Player it targets, so an
 * implementation decides whether and how the command reaches that Player.
 */
package com.norvirio.library.player.controller;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

/**
 * 分发播放控制操作到 Player。每个方法返回操作是否被分发。
 */
public interface ControlDispatcher {

    boolean dispatchPrepare(Player player);

    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);

    /**
     * windowIndex selects the timeline window, and positionMs is the offset within it in
     * milliseconds.
     */
    boolean dispatchSeekTo(Player player, int windowIndex, long positionMs);

    boolean dispatchPrevious(Player player);

    boolean dispatchNext(Player player);

    boolean dispatchRewind(Player player);

    boolean dispatchFastForward(Player player);

    boolean dispatchSetRepeatMode(Player player, @Player.RepeatMode int repeatMode);

    boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled);

    /**
     * reset 为 true 时同时清空播放列表。
     */
    boolean dispatchStop(Player player, boolean reset);

    boolean dispatchSetPlaybackParameters(Player player, PlaybackParameters playbackParameters);

    /**
     * These are queried separately from dispatchRewind and dispatchFastForward and take no Player
     * argument.
     */
    boolean isRewindEnabled();

    boolean isFastForwardEnabled();
}
