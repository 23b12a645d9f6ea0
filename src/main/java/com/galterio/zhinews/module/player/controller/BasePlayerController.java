/*
 * Base of the controller chain. Both constructors pass the context and the optional lifecycle to
 * PlayerController, then throw at construction for any instance that is not a
 * CommonPlayerController, so subclasses must extend that class instead.
 */
package com.galterio.zhinews.module.player.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.norvirio.library.player.controller.PlayerController;

/**
 * 基础播放控制器
 */

class BasePlayerController extends PlayerController {

    public BasePlayerController(@NonNull Context context) {
        this(context, null);
    }

    public BasePlayerController(@NonNull Context context, @Nullable Lifecycle lifecycle) {
        super(context, lifecycle);

        init();
    }

    private void init() {
        // The check runs after the PlayerController constructor has finished, so the exception is
        // thrown from a partly built object.
        if (!(this instanceof CommonPlayerController)) {
            throw new IllegalArgumentException("不要直接继承BasePlayerController，请通过继承CommonPlayerController来使用PlayerController");
        }
    }
}
