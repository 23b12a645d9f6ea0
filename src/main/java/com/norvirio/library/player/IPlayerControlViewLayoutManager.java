/*
 * Declares the contract for showing, hiding and toggling a player control view, including a
 * delayed hide task that can be posted, queried and stopped. It also fixes shared default timings
 * and a default background.
 */
package com.norvirio.library.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 管理播放控制{ View/Fragment } 行为，例如 { 显示，隐藏，动画 }。
 */
public interface IPlayerControlViewLayoutManager {

    int DEFAULT_ANIMATION_DURATION_MS = 250;

    int HIDE_CONTROL_VIEW_MIN_DELAY_MS = 1000;

    /**
     * Evaluates to 250 + 3000 = 3250 ms, one animation length plus three seconds.
     */
    int DEFAULT_HIDE_CONTROL_VIEW_DELAY_MS = DEFAULT_ANIMATION_DURATION_MS + 3000;

    boolean DEFAULT_ANIMATION_ENABLED = true;

    boolean DEFAULT_FOCUS_MEMORY_ENABLED = true;

    /**
     * Created once when the interface is initialized, so every user shares this one Drawable
     * instance; the ARGB string gives black with alpha 0x3D, about 24% opacity.
     */
    Drawable DEFAULT_CONTROL_VIEW_BACKGROUND = new ColorDrawable(Color.parseColor("#3D000000"));

    /**
     * Same arithmetic as the control-view delay: 250 + 3000 = 3250 ms.
     */
    int DEFAULT_HIDE_SLIGHT_SEEK_BAR_DELAY_MS = IPlayerControlViewLayoutManager.DEFAULT_ANIMATION_DURATION_MS + 3000;

    void setPlayerController(IPlayerController playerController);

    void hideControlView(final boolean animated);

    void showControlView(final boolean animated, final boolean postHide);

    void toggleControlView(final boolean animated);

    boolean isControlViewShowing();

    void postHideControlViewTask();

    boolean isPendingHideControlView();

    void stopHideControlViewTask();

}
