/*
 * Answers whether the active network is connected, and whether it is Wi-Fi, from
 * ConnectivityManager's active network info; no active network counts as not connected.
 */
package com.brasatia.stick;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class Connectivity {

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    static boolean isConnectedWifi(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // A null info when no network is active makes both checks false before any getter runs.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
