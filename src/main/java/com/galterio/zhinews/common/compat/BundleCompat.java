package com.galterio.zhinews.common.compat;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Typed Parcelable lookup on every API level; null for a missing bundle, key or a value of another
 * type.
 */
public final class BundleCompat {

    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        if (bundle == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the bundle checks the class itself; earlier the value is read untyped
            // and checked with isInstance.
            return bundle.getParcelable(key, clazz);
        }
        Parcelable value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? (T) value : null;
    }
}
