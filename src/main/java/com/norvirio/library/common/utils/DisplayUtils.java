/*
 * Converts between dp and px using the display density of the context's resources, and reads the
 * window size in px from the same DisplayMetrics; every method needs a Context and keeps no state.
 */
package com.norvirio.library.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * 四舍五入，例如 density 为 3 时 10dp 得到 30px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is the same half-up rounding as dip2px, run in reverse: at density 2.75, 100px
        // gives 36.36 + 0.5, which truncates to 36dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 窗口宽度（px）
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 窗口高度（px）
     */
    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
