/*
 * A DefaultTimeBar for subclasses to extend, with wrappers that hide the scrubber and that push
 * duration, playback position and buffered position in one call.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * 播放器进度条：控制视图隐藏时只剩极窄的进度条（隐藏拖动点），显示时带拖动点。
 */
public abstract class AbsSeekBar extends DefaultTimeBar {

    public AbsSeekBar(Context context) {
        super(context);
    }

    public AbsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * AbsPlayerView 传入自身的 attrs 和 seekBarAppearance（样式资源，0 为不设置）：
     * attrs 只用于读取进度条的属性，样式作为进度条的默认样式。
     */
    public AbsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, null, 0, attrs, defStyleAttr);
    }

    public void hidScrubber() {
        hideScrubber(false);
    }

    public void hidScrubber(long hideAnimationDurationMs) {
        // The scrubber fades out over the given number of milliseconds rather than vanishing at
        // once.
        hideScrubber(hideAnimationDurationMs);
    }

    public void setDurationAndPosition(long duration, long position, long bufferedPosition) {
        // All three values are in milliseconds, as DefaultTimeBar expects.
        setDuration(duration);
        setPosition(position);
        setBufferedPosition(bufferedPosition);
    }
}
