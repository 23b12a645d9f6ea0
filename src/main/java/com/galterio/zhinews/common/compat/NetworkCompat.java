/*
 * Registers and unregisters a connectivity callback, choosing by API level between the
 * default-network callback and a request that spans common transports. Both methods do nothing
 * when the context yields no ConnectivityManager.
 */
package com.galterio.zhinews.common.compat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

public final class NetworkCompat {

    public static void registerNetworkCallback(Context context, ConnectivityManager.NetworkCallback networkCallback) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The instanceof check also covers a null service, so callers get a silent no-op instead
        // of an exception.
        if (!(service instanceof ConnectivityManager)) return;

        ConnectivityManager connectivityManager = (ConnectivityManager) service;
        // From API 24 the callback follows whatever network the system treats as default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            // Below API 24 the request matches a network carrying any of these five transports,
            // which approximates the default network.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                    .build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    public static void unregisterNetworkCallback(Context context, ConnectivityManager.NetworkCallback networkCallback) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Must receive the same callback object that was registered.
        if (!(service instanceof ConnectivityManager)) return;

        ((ConnectivityManager) service).unregisterNetworkCallback(networkCallback);
    }
}
