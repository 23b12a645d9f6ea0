/*
 * Checks for a connected network through ConnectivityManager's active NetworkInfo.
 */
package com.norvirio.library.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 播放器相关的工具方法
 */
public final class PlayerUtils {

    /**
     * 当前是否有已连接的网络。
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing service reads as offline rather than throwing; a network
        // that is still connecting also counts as unavailable.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
