/*
 * Reports connectivity through the deprecated NetworkInfo API, which the annotation silences.
 */
package com.norvirio.library.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * 当前是否有已连接的网络
     */
    @SuppressWarnings("deprecation")
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network reads as offline, and so does one that is still connecting.
        return info != null && info.isConnected();
    }
}
