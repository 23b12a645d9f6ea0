/*
 * Single helper that lists a Bundle's entries in its keySet order, separated by commas and wrapped
 * in braces.
 */
package com.norvirio.library.common.debug;

import android.os.Bundle;

/**
 * 把对象转成便于打印的字符串
 */
public final class PrintUtils {

    private PrintUtils() {
    }

    /**
     * 例如 {a=1, b=x}；null 得到 "null"
     */
    public static String bundle2String(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            // A length above 1 means an entry already follows the opening brace, so a separator is
            // needed first.
            if (builder.length() > 1) {
                builder.append(", ");
            }
            // Values go through append(Object), so a null value prints as null.
            builder.append(key).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }
}
