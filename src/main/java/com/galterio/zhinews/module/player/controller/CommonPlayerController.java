/*
 * Intermediate controller that only forwards the context and the optional lifecycle upward.
 * Because it subclasses BasePlayerController, it and its subclasses pass that class's type check.
 */
package com.galterio.zhinews.module.player.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

/**
 * 通用播放器控制器
 */

class CommonPlayerController extends BasePlayerController {

    public CommonPlayerController(@NonNull Context context) {
        super(context);
    }

    public CommonPlayerController(@NonNull Context context, @Nullable Lifecycle lifecycle) {
        super(context, lifecycle);
    }
}
