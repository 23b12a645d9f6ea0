/*
 * Rescales the application's and an activity's display density so the screen width maps to a fixed
 * design width in dp, 360 in portrait and 640 in landscape, while keeping the user's font-size
 * ratio. The first call records the original density values in static fields and registers a
 * callback that refreshes the scaled density after configuration changes. Every call then writes
 * new density, scaledDensity and densityDpi into both the application's and the activity's
 * DisplayMetrics.
 */
package com.galterio.zhinews.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕适配工具
 *
 */
@Deprecated
final class ScreenAdaptationUtils {

    private static final float designWidth = 360;
    private static final float designHeight = 640;

    /**
     * Zero means not yet captured; the first call fills both fields from the application metrics
     * before they are modified.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    public static void setCustomDensity(final Activity activity, final Application application, float fontScale) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        float targetDensity = appDisplayMetrics.density;

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: a landscape screen 1920 px wide gives 1920 / 640 = 3.0 px per dp; in
            // portrait, 1080 px gives 1080 / 360 = 3.0.
            targetDensity = appDisplayMetrics.widthPixels / designHeight;
        } else {
            targetDensity = appDisplayMetrics.widthPixels / designWidth;
        }

        // Keeps the original ratio of scaled density to density, e.g. 3.3 / 3.0 = 1.1, so text
        // keeps the user's font scale; densityDpi becomes 160 × 3.0 = 480.
        float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        int targetDensityDpi = (int) (160 * targetDensity);
        //最后在这里将修改过后的值赋给系统
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        // Only the activity gets the extra fontScale factor; the application metrics keep the
        // value without it.
        activityDisplayMetrics.scaledDensity = targetScaledDensity * fontScale;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
