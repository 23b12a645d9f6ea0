/*
 * Audio controller. It builds its ExoPlayer through the inherited createExoPlayer and then clears
 * playWhenReady, so loaded audio waits for an explicit start instead of playing on its own.
 */
package com.galterio.zhinews.module.player.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * 音频播放控制器
 */

public class RadioPlayerController extends CommonPlayerController {

    public RadioPlayerController(@NonNull Context mContext) {
        super(mContext);
    }

    public RadioPlayerController(@NonNull Context mContext, @Nullable Lifecycle lifecycle) {
        super(mContext, lifecycle);
    }

    @Override
    protected ExoPlayer createExoPlayer(ExoPlayer.Builder builder) {
        // The parent builds and configures the player first; the unconditional setPlayWhenReady
        // below overrides whatever value that setup left.
        ExoPlayer exoPlayer = super.createExoPlayer(builder);

        //音频，默认不自动播放
        exoPlayer.setPlayWhenReady(false);

        return exoPlayer;
    }
}
