/*
 * Sends Google Analytics screen views and events from one tracker, set up in the class's static
 * initializer, which runs on the first call into the class. Each hit carries the same five custom
 * dimensions: root status, wifi or not, device model, network operator name and advertising id.
 * trackEvent first sends a screen view named after the category through trackScene, then the event
 * itself, so each event call produces two hits.
 */
package com.brasatia.stick;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brasatia.karatestick.R;

class GAManager {

    /**
     * Captured once when the class is initialized, so AppActivity.sharedAppActivity must already
     * be set by then. Because it is declared before the static block, it is assigned before that
     * block runs.
     */
    private static final AppActivity app = AppActivity.sharedAppActivity;
    private static GoogleAnalytics mAnalytics;
    private static Tracker mTracker;

    static {
        //region Google Analytics
        mAnalytics = GoogleAnalytics.getInstance(AppActivity.sharedAppActivity);
        // Queued hits are dispatched every 30 seconds. Turning off dry run means hits are really
        // sent.
        mAnalytics.setLocalDispatchPeriod(30);
        mAnalytics.setDryRun(false);
        mAnalytics.setAppOptOut(false);
        mTracker = mAnalytics.newTracker(R.xml.tracker);
        mTracker.setAppName(app.getString(R.string.app_name));
        mTracker.setAppVersion(app.getString(R.string.app_version));
        //endregion
    }

    private static void trackScene(String screenName) {
        // Cusstom Dimensions
        TelephonyManager telephonyManager = (TelephonyManager) AppActivity.sharedAppActivity.getSystemService
                (Context.TELEPHONY_SERVICE);

        String carrierName = telephonyManager.getNetworkOperatorName();
        // A null operator name becomes empty so dimension 4 is never null.
        if (carrierName == null) {
            carrierName = "";
        }

        String advertisingId = BHUtils.getUserID();

        // Runs on every screen view, not once per activity start.
        mAnalytics.reportActivityStart(AppActivity.sharedAppActivity);
        mTracker.setScreenName(screenName);
        // Dimension 2 reads 3g whenever the device is not on wifi, including when it has no
        // connection at all.
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                        .setCustomDimension(1, (RootSupport.isDeviceRooted() ? "true" : "false"))
                        .setCustomDimension(2, (Connectivity.isConnectedWifi(AppActivity.sharedAppActivity) ? "wifi" : "3g"))
                        .setCustomDimension(3, Build.MODEL)
                        .setCustomDimension(4, carrierName)
                        .setCustomDimension(5, advertisingId)
                        .build()
        );
    }


    protected static void trackEvent(String category, String action, String label) {
        // Sends the screen view first, so one call makes two hits and two advertising id lookups.
        trackScene(category);

        // Custom Dimensions
        TelephonyManager telephonyManager = (TelephonyManager) AppActivity.sharedAppActivity.getSystemService
                (Context.TELEPHONY_SERVICE);
        String carrierName = telephonyManager.getNetworkOperatorName();
        if (carrierName == null) {
            carrierName = "";
        }

        String advertisingId = BHUtils.getUserID();
        mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .setCustomDimension(1, (RootSupport.isDeviceRooted() ? "true" : "false"))
                        .setCustomDimension(2, (Connectivity.isConnectedWifi(AppActivity.sharedAppActivity) ? "wifi" : "3g"))
                        .setCustomDimension(3, Build.MODEL)
                        .setCustomDimension(4, carrierName)
                        .setCustomDimension(5, advertisingId)
                        .build()
        );
    }
}
