/*
 * Reads a typed Parcelable extra from an intent, returning null when the intent or its extras are
 * missing.
 */
package com.galterio.zhinews.common.compat;

import android.content.Intent;
import android.os.Parcelable;

public final class IntentCompat {

    public static <T extends Parcelable> T getParcelable(Intent intent, String key, Class<T> type) {
        if (intent == null || intent.getExtras() == null) return null;

        return BundleCompat.getParcelable(intent.getExtras(), key, type);
    }
}
