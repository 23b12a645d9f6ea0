/*
 * Carries out playback commands on an ExoPlayer Player on behalf of the ControlDispatcher
 * interface. Each dispatch method returns false without touching the player when the player is
 * null or the command is refused. A command is refused when an ad is playing, the timeline is
 * empty, or a step is disabled or the item can't be seeked. It returns true once the call has been
 * forwarded. Rewind and fast forward move the current position by fixed increments through
 * seekToOffset, which clamps the target to the bounds of the media.
 */
package com.norvirio.library.player.controller;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.norvirio.library.player.debug.PlayerLog;

class DefaultControlDispatcher implements ControlDispatcher {

    private long fastForwardIncrementMs;
    private long rewindIncrementMs;
    private final Timeline.Window window;

    public DefaultControlDispatcher() {
        this(5000L, 5000L);
    }

    /**
     * Increments are stored as given, with no checks; a value of zero or less turns that direction
     * off rather than reversing it.
     */
    public DefaultControlDispatcher(long fastForwardIncrementMs, long rewindIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
        this.rewindIncrementMs = rewindIncrementMs;
        window = new Timeline.Window();
    }

    @Override
    public boolean dispatchPrepare(Player player) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchPrepare.");
            return false;
        }
        PlayerLog.d("prepare player...");
        player.prepare();
        return true;
    }

    @Override
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchSetPlayWhenReady.");
            return false;
        }
        PlayerLog.d("playWhenReady:" + playWhenReady);
        player.setPlayWhenReady(playWhenReady);
        return true;
    }

    @Override
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchSeekTo.");
            return false;
        }
        // Only seeks within the item where the ad is playing are blocked; a seek to another window
        // index still goes through during an ad.
        if (windowIndex == player.getCurrentMediaItemIndex() && player.isPlayingAd()) {
            PlayerLog.w("seekTo ignored because an ad is playing");
            return false;
        }
        PlayerLog.d("seekTo, windowIndex:" + windowIndex + ", positionMs:" + positionMs);
        player.seekTo(windowIndex, positionMs);
        return true;
    }

    @Override
    public boolean dispatchPrevious(Player player) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchPrevious.");
            return false;
        }
        if (player.isPlayingAd()) {
            PlayerLog.w("playPre ignored because an ad is playing");
            return false;
        }
        // An empty timeline has no item to move to or restart.
        if (player.getCurrentTimeline().isEmpty()) {
            PlayerLog.w("playPre ignored because timeline is empty");
            return false;
        }
        // When there is no previous item, this restarts the current item at 0 instead of refusing
        // the command.
        if (player.hasPreviousMediaItem()) {
            player.seekToPreviousMediaItem();
        } else {
            player.seekTo(0);
        }
        return true;
    }

    @Override
    public boolean dispatchNext(Player player) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchNext.");
            return false;
        }
        if (player.isPlayingAd()) {
            PlayerLog.w("playNext ignored because an ad is playing");
            return false;
        }
        if (player.getCurrentTimeline().isEmpty()) {
            PlayerLog.w("playNext ignored because timeline is empty");
            return false;
        }
        // When there is no next item nothing happens, yet true is still returned.
        if (player.hasNextMediaItem()) {
            player.seekToNextMediaItem();
        }
        return true;
    }

    @Override
    public boolean dispatchRewind(Player player) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchRewind.");
            return false;
        }
        if (!isRewindEnabled() || !player.isCurrentMediaItemSeekable()) {
            PlayerLog.w("isRewindEnabled:" + isRewindEnabled() +
                    ", isCurrentMediaItemSeekable" + player.isCurrentMediaItemSeekable() +
                    ", ignore dispatchRewind");
            return false;
        }
        PlayerLog.d("dispatchRewind, rewindIncrementMs:" + rewindIncrementMs);
        // Negated so that seekToOffset moves backwards; the clamp to 0 is applied there.
        seekToOffset(player, -rewindIncrementMs);
        return true;
    }

    @Override
    public boolean dispatchFastForward(Player player) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchFastForward.");
            return false;
        }
        if (!isFastForwardEnabled() || !player.isCurrentMediaItemSeekable()) {
            PlayerLog.w("isFastForwardEnabled:" + isFastForwardEnabled() +
                    ", isCurrentMediaItemSeekable:" + player.isCurrentMediaItemSeekable() +
                    ", ignore dispatchFastForward");
            return false;
        }
        PlayerLog.d("dispatchFastForward, fastForwardIncrementMs:" + fastForwardIncrementMs);
        seekToOffset(player, fastForwardIncrementMs);
        return true;
    }

    @Override
    public boolean dispatchSetRepeatMode(Player player, @Player.RepeatMode int repeatMode) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchSetRepeatMode.");
            return false;
        }
        PlayerLog.d("dispatchSetRepeatMode, repeatMode:" + repeatMode);
        player.setRepeatMode(repeatMode);
        return true;
    }

    @Override
    public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchSetShuffleModeEnabled.");
            return false;
        }
        PlayerLog.d("setShuffleModeEnabled, shuffleModeEnabled:" + shuffleModeEnabled);
        player.setShuffleModeEnabled(shuffleModeEnabled);
        return true;
    }

    @Override
    public boolean dispatchStop(Player player, boolean reset) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchStop.");
            return false;
        }
        PlayerLog.d("dispatchStop, reset:" + reset);
        // Clearing the items before stop leaves the player with no media items, so a later
        // dispatchPrepare has nothing to load until new items are set.
        if (reset) {
            player.clearMediaItems();
        }
        player.stop();
        return true;
    }

    @Override
    public boolean dispatchSetPlaybackParameters(Player player, PlaybackParameters playbackParameters) {
        if (player == null) {
            PlayerLog.w("player is null, ignore call dispatchSetPlaybackParameters.");
            return false;
        }
        PlayerLog.d("dispatchSetPlaybackParameters, playbackParameters:" + playbackParameters);
        player.setPlaybackParameters(playbackParameters);
        return true;
    }

    @Override
    public boolean isRewindEnabled() {
        // Only a strictly positive increment enables rewind; 0 turns it off.
        return rewindIncrementMs > 0L;
    }

    @Override
    public boolean isFastForwardEnabled() {
        return fastForwardIncrementMs > 0L;
    }

    /**
     * Seeks within the current item. For example, at 3000 ms a rewind of 5000 gives -2000, which
     * is raised to 0. At 58000 ms in a 60000 ms item, a fast forward of 5000 gives 63000, which is
     * lowered to 60000.
     */
    private void seekToOffset(Player player, long offsetMs) {
        long positionMs = player.getCurrentPosition();
        positionMs += offsetMs;
        long durationMs = player.getDuration();
        // An unknown duration (TIME_UNSET) skips the upper clamp, so a forward step can target any
        // later position.
        if (durationMs != C.TIME_UNSET) {
            positionMs = Math.min(positionMs, durationMs);
        }
        player.seekTo(Math.max(positionMs, 0));
    }

}
