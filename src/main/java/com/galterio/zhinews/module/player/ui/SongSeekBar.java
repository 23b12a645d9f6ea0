package com.galterio.zhinews.module.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvirio.library.player.ui.DefaultSeekBar;

/**
 * 音频详情页的进度条
 */

public class SongSeekBar extends DefaultSeekBar {

    /**
     * Only passes the standard view constructors through to DefaultSeekBar; it adds no behaviour
     * of its own.
     */
    public SongSeekBar(@NonNull Context context) {
        super(context);
    }

    public SongSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SongSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
