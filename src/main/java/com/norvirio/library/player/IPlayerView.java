/*
 * Declares a player view that takes a controller, switches between small and full screen with
 * optional animation, exposes its surface and debug views, and filters key events before dispatch.
 * Its constants encode screen states, visibility scenes, gesture scopes, tap behaviors and surface
 * types.
 */
package com.norvirio.library.player;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** 播放器视图。 */
public interface IPlayerView {

    /**
     * Plain values 0 and 1, not bit flags like the scene constants below.
     */
    int SCREEN_STATE_SMALL = 0;

    int SCREEN_STATE_FULL = 1;

    /**
     * 隐藏场景；当不允许 { 全屏 , 缩小 } 窗口.
     */
    int SHOW_SCENE_HIDE = 0;

    /**
     * 仅在 { 全屏 } 状态下可见
     */
    int SHOW_SCENE_FULL_SCREEN = 1 << 0;

    /**
     * 仅在 { 缩小 } 状态下可见
     */
    int SHOW_SCENE_SMALL_SCREEN = 1 << 1;

    /**
     * { 全屏 , 缩小 } 窗口状态均可见
     */
    int SHOW_SCENE_ALWAYS = SHOW_SCENE_FULL_SCREEN | SHOW_SCENE_SMALL_SCREEN;

    /**
     * 手势生效的窗口状态。
     */
    int GESTURE_EFFECTIVE_DISABLE = 0;

    /**
     * Gesture scopes reuse the scene bit flags, so both can be tested with the same masks; e.g.
     * ALWAYS is 1 | 2 = 3, and 3 & FULL_SCREEN is non-zero.
     */
    int GESTURE_EFFECTIVE_FULL_SCREEN = SHOW_SCENE_FULL_SCREEN;

    int GESTURE_EFFECTIVE_SMALL_SCREEN = SHOW_SCENE_SMALL_SCREEN;

    int GESTURE_EFFECTIVE_ALWAYS = SHOW_SCENE_ALWAYS;

    /**
     * Tap behaviors and surface types are plain enumerations starting at 0, so they cannot be
     * combined.
     */
    int DOUBLE_TAP_BEHAVIOR_DISABLE = 0;

    int DOUBLE_TAP_BEHAVIOR_TOGGLE_PLAYER = 1;

    int DOUBLE_TAP_BEHAVIOR_CHANGE_SCREEN_STATE = 2;

    int SINGLE_TAP_BEHAVIOR_DISABLE = 0;

    int SINGLE_TAP_BEHAVIOR_TOGGLE_PLAYER = 1;

    int SINGLE_TAP_BEHAVIOR_TOGGLE_CONTROL_VIEW = 2;

    int SURFACE_TYPE_NONE = 0;

    int SURFACE_TYPE_SURFACE_VIEW = 1;

    int SURFACE_TYPE_TEXTURE_VIEW = 2;

    void setPlayerController(@NonNull IPlayerController playerController);

    boolean setScreenState(int screenState, boolean animated);

    /**
     * Overload that also takes a ViewGroup container; both forms return a boolean result.
     */
    boolean setScreenState(int screenState, ViewGroup container, boolean animated);

    int getScreenState();

    View getSurfaceView();

    View getDebugView();

    boolean isLocked();

    boolean isShowDebugView();

    boolean preDispatchKeyEvent(KeyEvent event);


}
