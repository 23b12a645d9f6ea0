package com.galterio.zhinews.module.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 视频播放器视图
 */

public class VideoPlayerView extends CommonPlayerView {

    public VideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * surfaceType is handed to CommonPlayerView unchanged. The other constructors leave that
     * choice to CommonPlayerView.
     */
    public VideoPlayerView(@NonNull Context context, int surfaceType) {
        super(context, surfaceType);
    }
}
