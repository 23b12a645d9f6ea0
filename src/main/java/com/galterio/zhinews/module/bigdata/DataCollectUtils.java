package com.galterio.zhinews.module.bigdata;

import android.content.Context;

import com.galterio.zhinews.common.utils.SPUtils;

import java.util.UUID;

/**
 * Device ids the analytics back ends know this install by: one for the SC collection and one for
 * the SX (provincial) collection. Each is made once and then kept.
 */
public final class DataCollectUtils {

    private DataCollectUtils() {
    }

    public static String getSCDeviceId(Context context) {
        return getOrCreateId(context, "data_collect_sc_device_id");
    }

    public static String getSXDeviceId(Context context) {
        return getOrCreateId(context, "data_collect_sx_device_id");
    }

    /**
     * synchronized so two first calls cannot each create and store a different id. A stored empty
     * or null value counts as missing and is replaced.
     */
    private static synchronized String getOrCreateId(Context context, String key) {
        String id = SPUtils.getString(context, key, "");
        if (id == null || id.isEmpty()) {
            // A random UUID without its dashes: 36 characters become 32 hex digits.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.putString(context, key, id);
        }
        return id;
    }
}
