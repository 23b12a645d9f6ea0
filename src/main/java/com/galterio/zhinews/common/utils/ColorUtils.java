/*
 * Scales a color's alpha by a factor and keeps red, green and blue.
 */
package com.galterio.zhinews.common.utils;

import android.graphics.Color;

public final class ColorUtils {

    public static int transformColorAlpha(float alpha,int color){

        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // The product is truncated, e.g. a factor of 0.5 on an opaque color gives alpha 127.
        return Color.argb((int)(a*alpha),r,g,b);
    }
}
