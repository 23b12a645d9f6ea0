/*
 * Video controller. It builds its ExoPlayer through the inherited createExoPlayer and then sets
 * playWhenReady, so video starts playing as soon as it is ready, unlike the audio controller.
 */
package com.galterio.zhinews.module.player.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * 视频播放控制器
 */

public class VideoPlayerController extends CommonPlayerController {

    public VideoPlayerController(@NonNull Context mContext) {
        super(mContext);
    }

    public VideoPlayerController(@NonNull Context mContext, @Nullable Lifecycle lifecycle) {
        super(mContext, lifecycle);
    }

    @Override
    protected ExoPlayer createExoPlayer(ExoPlayer.Builder builder) {
        // The parent setup runs first; the setPlayWhenReady call below always overrides whatever
        // value it chose.
        ExoPlayer exoPlayer = super.createExoPlayer(builder);

        //视频，默认自动播放
        exoPlayer.setPlayWhenReady(true);

        return exoPlayer;
    }
}
