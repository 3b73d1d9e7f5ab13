/*
 * Application subclass that sets up analytics and crash reporting before any activity starts and
 * gives static access to a Google Analytics tracker. onCreate creates the Firebase and Google
 * Analytics instances and turns on exception reporting, advertising id collection and automatic
 * activity tracking. It then starts Fabric with Crashlytics, its NDK kit and Twitter, and sends
 * the first screen through sendAnalyticMoTrang. That method reports a name both as a Google
 * Analytics screen view and as a Firebase event, skipping either backend whose instance is not yet
 * set.
 */
package com.brasatia.stick;

import android.app.Application;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

public class MyAppController extends Application {
    private static GoogleAnalytics analytics;
    private static Tracker tracker;
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Returns null until onCreate has run.
     */
    public static GoogleAnalytics analytics() {
        return analytics;
    }
    public static Tracker tracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-00000000-0");
        //crash report
        tracker.enableExceptionReporting(true);

        //auto collect GAID
        tracker.enableAdvertisingIdCollection(true);

        //auto track activity
        tracker.enableAutoActivityTracking(true);



        TwitterAuthConfig authConfig =
                new TwitterAuthConfig("", "");
        Fabric.with(new Fabric.Builder(this)
                .kits(new Crashlytics(), new CrashlyticsNdk(), new Twitter(authConfig))
                .debuggable(true)
                .build());

        sendAnalyticMoTrang("vao_app");
    }


    /**
     * Does the same as sendAnalyticMoTrang, to which it only delegates.
     */
    public static void sendAnalyticTrongTrang(String name) {
        sendAnalyticMoTrang(name);
    }
    /**
     * The screen name set here stays on the shared tracker for later hits. The Firebase event uses
     * name as its event name and also carries it under the action parameter.
     */
    public static void sendAnalyticMoTrang(String name) {
        if (tracker != null) {
            tracker().setScreenName(name);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", name);
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(name, bundle);
        }
    }


}
