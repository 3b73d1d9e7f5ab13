/*
 * Stand-in for Google Analytics (its server can't be had here): in place of the network, each hit
 * is written to the log at once, unless the app opted out or runs dry.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GoogleAnalytics {
    static final String TAG = "GAv4";
    private static GoogleAnalytics instance;

    private final Context context;
    private final List<Tracker> trackers = new ArrayList<>();
    private boolean dryRun;
    private boolean appOptOut;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        // Hits go to the log as they are sent: there is no queue to dispatch.
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(this, trackingId);
        trackers.add(tracker);
        return tracker;
    }

    /**
     * Reads the tracking id from the string ga_trackingId of the given xml resource.
     */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Can't read the tracker configuration", e);
        } finally {
            parser.close();
        }
        return newTracker(trackingId);
    }

    /**
     * Trackers with automatic activity tracking send a screen view named after the activity.
     */
    public void reportActivityStart(Activity activity) {
        for (Tracker tracker : trackers) {
            if (tracker.autoActivityTracking) {
                tracker.send(new HitBuilders.ScreenViewBuilder().set("&cd", activity.getClass().getName()).build());
            }
        }
    }

    void dispatch(Map<String, String> hit) {
        if (appOptOut || dryRun) {
            return;
        }
        Log.i(TAG, "Hit " + new TreeMap<>(hit));
    }
}
