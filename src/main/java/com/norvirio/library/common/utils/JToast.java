/*
 * Both methods build a LENGTH_SHORT toast from the caller's application context; the second also
 * pins it to the bottom center before showing it.
 */
package com.norvirio.library.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 短时 Toast，用 application context 显示
 */
public final class JToast {

    private JToast() {
    }

    public static void makeText(Context context, CharSequence msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示在底部，离底边 yOffset 像素
     */
    public static void makeTextBottom(Context context, CharSequence msg, int yOffset) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // The x offset of 0 keeps the toast horizontally centered.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.show();
    }
}
