/*
 * Shows or hides the status bar and navigation bar of the Activity behind a Context, using the
 * AndroidX insets controller. Each of the four single-bar methods first resolves the Activity by
 * unwrapping the context, then takes its Window. If either is missing, it logs a warning and
 * returns. Otherwise it gets a WindowInsetsControllerCompat for that window and view and calls
 * show or hide with one inset type. The combined methods call the two single-bar methods in turn,
 * so each call resolves the Activity on its own.
 */
package com.galterio.zhinews.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.norvirio.library.common.debug.JLog;

/**
 * 系统状态栏和导航栏工具类
 *
 */
public final class SystemBarUtils {
    /**
     * 同时将显示状态栏和导航栏。
     *
     * @param context
     * @param view    用于获取 WindowInsetsController 的 view。
     */
    public static void showSystemBar(Context context, final View view) {
        // Status bar first, then navigation bar; if the context has no Activity, both calls log
        // and return without changing anything.
        showStatusBar(context, view);
        showNavigationBar(context, view);
    }

    /**
     * 同时将隐藏状态栏和导航栏。
     *
     * @param context
     * @param view    用于获取 WindowInsetsController 的 view。
     */
    public static void hideSystemBar(Context context, final View view) {
        hideStatusBar(context, view);
        hideNavigationBar(context, view);
    }

    /**
     * 显示状态栏。
     *
     * @param context
     * @param view    用于获取 WindowInsetsController 的 view。
     */
    public static void showStatusBar(Context context, final View view) {
        Activity activity = getActivityFromContent(context);
        if (activity == null) {
            JLog.w("activity is null, ignore showStatusBar.");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            JLog.w("activity is null, ignore showStatusBar.");
            return;
        }
        // The view is passed along with the window to WindowCompat.getInsetsController, which
        // returns the controller used to change bar visibility.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, view);
        controller.show(WindowInsetsCompat.Type.statusBars());
    }

    /**
     * 隐藏状态栏。
     *
     * @param context
     * @param view    用于获取 WindowInsetsController 的 view。
     */
    public static void hideStatusBar(Context context, final View view) {
        Activity activity = getActivityFromContent(context);
        if (activity == null) {
            JLog.w("activity is null, ignore hideStatusBar.");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            JLog.w("activity is null, ignore hideStatusBar.");
            return;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, view);
        // Hides only the status bars; the navigation bar keeps its current state.
        controller.hide(WindowInsetsCompat.Type.statusBars());
    }

    /**
     * 显示导航栏。
     *
     * @param context
     * @param view    用于获取 WindowInsetsController 的 view。
     */
    public static void showNavigationBar(Context context, final View view) {
        Activity activity = getActivityFromContent(context);
        if (activity == null) {
            JLog.w("activity is null, ignore showNavigationBar.");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            JLog.w("activity is null, ignore showNavigationBar.");
            return;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, view);
        controller.show(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * 隐藏导航栏。
     *
     * @param context
     * @param view    用于获取 WindowInsetsController 的 view。
     */
    public static void hideNavigationBar(Context context, final View view) {
        Activity activity = getActivityFromContent(context);
        if (activity == null) {
            JLog.w("activity is null, ignore hideNavigationBar.");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            JLog.w("activity is null, ignore hideNavigationBar.");
            return;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, view);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * 从上下文中获取 Activity 对象。
     *
     * @param context
     * @return
     */
    public static Activity getActivityFromContent(Context context) {
        // Walks the ContextWrapper chain recursively. An Activity is returned as soon as it is
        // found, and each wrapper is replaced by its base context. Any other context, or a null
        // base, ends in null.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Example: a ContextThemeWrapper around an Activity resolves on the second call, while
            // an application context with no Activity in its chain yields null.
            return getActivityFromContent(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
