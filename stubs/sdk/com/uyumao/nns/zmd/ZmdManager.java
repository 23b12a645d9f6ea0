// Stand-in for Umeng's device-fingerprint service (com.uyumao.nns.zmd, not served here): collects
// and sends nothing; init reports completion at once so the app's start-up goes on.
package com.uyumao.nns.zmd;

import android.content.Context;

public class ZmdManager {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void disableCollectAid() {
    }

    public static void disableCollectOaid() {
    }

    public static void init(Context context, String appKey, InitCompleteListener listener) {
        if (listener != null) {
            listener.initComplete();
        }
    }
}
