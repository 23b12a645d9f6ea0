/*
 * Reads a color state list from a styled attribute and returns null when the attribute is absent,
 * is not a resource reference, or fails to load.
 */
package com.galterio.zhinews.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.norvirio.library.common.debug.JLog;

public final class TypedArrayUtils {

    /**
     * Default passed to getResourceId; getting it back is treated as meaning there is no resource.
     */
    private static final int UNDEFINED = -1111;

    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            // A raw color value with no resource reference yields the default, so such attributes
            // return null here.
            int resId = a.getResourceId(index, UNDEFINED);
            if (resId != UNDEFINED) {
                try {
                    return ContextCompat.getColorStateList(context, resId);
                } catch (Exception e) {
                    JLog.w("Exception e：" + e);
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
