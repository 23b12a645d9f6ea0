/*
 * Intermediate view between BasePlayerView and the concrete players. Each constructor chain ends
 * in one that calls super and then an empty private init once; being a subclass, it satisfies
 * BasePlayerView's type check.
 */
package com.galterio.zhinews.module.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通用播放器视图
 */

class CommonPlayerView extends BasePlayerView {

    public CommonPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public CommonPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPlayerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public CommonPlayerView(@NonNull Context context, int surfaceType) {
        super(context, surfaceType);

        init();
    }

    private void init() {

    }
}
