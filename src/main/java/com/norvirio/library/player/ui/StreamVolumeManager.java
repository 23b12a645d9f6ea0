/*
 * Wraps AudioManager for the music stream: it reads the current and maximum volume steps and
 * writes a new step.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体音量（STREAM_MUSIC）的读取与设置，供手势调节音量使用。
 */
class StreamVolumeManager {

    private final AudioManager audioManager;
    private final int streamType;

    StreamVolumeManager(Context context) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.streamType = AudioManager.STREAM_MUSIC;
    }

    int getMaxVolume() {
        return audioManager.getStreamMaxVolume(streamType);
    }

    int getVolume() {
        return audioManager.getStreamVolume(streamType);
    }

    /**
     * 超出 [0, getMaxVolume()] 的值会被截断。
     */
    void setVolume(int volume) {
        // With a maximum of 15, setVolume(20) writes 15 and setVolume(-3) writes 0.
        volume = Math.max(0, Math.min(volume, getMaxVolume()));
        // Flags of 0 mean no system volume panel is shown.
        audioManager.setStreamVolume(streamType, volume, 0);
    }
}
