/*
 * Shows or hides the status bar and navigation bar of the Activity behind a given Context. Each
 * single-bar method first finds the Activity by unwrapping ContextWrapper layers. If there is no
 * Activity or window, it logs a warning and does nothing. It then branches on API level: from 30
 * up it drives the insets controller built from the window and the passed view, and below that it
 * sets window flags or system UI visibility flags on the window's own decor view. The combined
 * methods run the status-bar step before the navigation-bar step, and no state is kept between
 * calls.
 */
package com.norvirio.library.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.norvirio.library.player.debug.PlayerLog;

/**
 * 系统UI（底部导航栏、顶部状态栏）相关功能方法
 */
public final class SystemBarUtils {

    public static void showSystemBar(Context context, View decorView) {
        showStatusBar(context, decorView);
        showNavigationBar(context, decorView);
    }

    public static void hideSystemBar(Context context, View decorView) {
        hideStatusBar(context, decorView);
        hideNavigationBar(context, decorView);
    }

    public static void showStatusBar(Context context, View decorView) {
        final Activity activity = getActivityFromContent(context);
        if (activity == null) {
            PlayerLog.w("activity is null, ignore showStatusBar.");
            return;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            PlayerLog.w("activity is null, ignore showStatusBar.");
            return;
        }
        // On API 30 and above the controller is built from the caller's view, not from the
        // window's decor view. Older releases just drop the fullscreen window flag, which lets the
        // status bar appear again.
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            controller.show(WindowInsetsCompat.Type.statusBars());
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideStatusBar(Context context, View decorView) {
        final Activity activity = getActivityFromContent(context);
        if (activity == null) {
            PlayerLog.w("activity is null, ignore hideStatusBar.");
            return;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            PlayerLog.w("activity is null, ignore hideStatusBar.");
            return;
        }
        // Below API 30, FLAG_FULLSCREEN is both the value and the mask, so only that one window
        // flag is set and the other window flags stay as they are.
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showNavigationBar(Context context, View decorView) {
        final Activity activity = getActivityFromContent(context);
        if (activity == null) {
            PlayerLog.w("activity is null, ignore showNavigationBar.");
            return;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            PlayerLog.w("activity is null, ignore showNavigationBar.");
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            controller.show(WindowInsetsCompat.Type.navigationBars());
            // With this behavior, a swipe from the edge brings hidden bars back only for a moment.
            // It is set again on show so the behavior is in place before the next hide.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            View subDecorView = window.getDecorView();
            if (subDecorView == null) {
                return;
            }
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this replaces the whole visibility value. That
            // clears the immersive and hide-navigation flags set by hideNavigationBar, along with
            // any other visibility flags set on the view.
            subDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static void hideNavigationBar(Context context, View decorView) {
        final Activity activity = getActivityFromContent(context);
        if (activity == null) {
            PlayerLog.w("activity is null, ignore hideNavigationBar.");
            return;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            PlayerLog.w("activity is null, ignore hideNavigationBar.");
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            View subDecorView = window.getDecorView();
            if (subDecorView == null) {
                return;
            }
            // Unlike the show path, this ORs the new flags onto the current value, so earlier
            // flags are kept. The sticky immersive flag lets a swipe show the bars for a moment
            // before they hide again.
            subDecorView.setSystemUiVisibility(subDecorView.getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Returns null for a null context, or when the wrapper chain ends without reaching an
     * Activity, as with the application context. The recursion goes one level per wrapper layer.
     */
    public static Activity getActivityFromContent(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // For example, a theme wrapper around an Activity returns that Activity on the second
            // call.
            return getActivityFromContent(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
