/*
 * Broadcast receiver that requests ads through the shared AdmobHelper instance on each broadcast
 * it receives. When the device is connected it asks for an interstitial and a banner, and
 * otherwise only for a banner.
 */
package com.brasatia.stick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyConnectivityManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing before the ad helper exists.
        if (AdmobHelper.adHelper == null)
            return;
        boolean isConnected = Connectivity.isConnected(context);
        // Any exception from the ad requests is dropped, so it does not propagate out of
        // onReceive.
        try {
            if (isConnected) {
                AdmobHelper.adHelper.requestInterstitialAds();
                AdmobHelper.adHelper.requestBannerAds();
            } else {
                AdmobHelper.adHelper.requestBannerAds();
            }
        } catch (Exception ignored) {
        }
    }
}
