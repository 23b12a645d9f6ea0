/*
 * Extends ExoPlayer's stock event logger so that its debug and error lines go to PlayerLog, and
 * offers a helper that names Player state constants.
 */
package com.norvirio.library.player.controller;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.norvirio.library.player.debug.PlayerLog;

/**
 * 播放器事件日志，输出到 PlayerLog（受 PlayerLog.enableLog 开关控制）。
 */
class EventLogger extends com.google.android.exoplayer2.util.EventLogger {

    /**
     * Every event carries its own time and player state, so the player itself is not kept.
     */
    public EventLogger(ExoPlayer player) {
        super("EventLogger");
    }

    @Override
    protected void logd(String msg) {
        PlayerLog.d(msg);
    }

    @Override
    protected void loge(String msg) {
        PlayerLog.e(msg);
    }

    public static String getStateString(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "BUFFERING";
            case Player.STATE_ENDED:
                return "ENDED";
            case Player.STATE_IDLE:
                return "IDLE";
            case Player.STATE_READY:
                return "READY";
            default:
                // Any value outside the four Player states yields "?"; for example, a state passed
                // in as 0.
                return "?";
        }
    }
}
