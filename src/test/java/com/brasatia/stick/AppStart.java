package com.brasatia.stick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): Robolectric is Android here. Robolectric has already created the
 * Application from the manifest; this does the rest of Android's part and starts AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Grants the install-time permissions, creates the content provider that the manifest
     * declares, mounts external storage when asked, then creates, starts and resumes AppActivity
     * and runs its main looper.
     */
    static ActivityController<AppActivity> launch(boolean storageMounted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
        ShadowEnvironment.setExternalStorageState(storageMounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    /** Connected as Robolectric's device is by default (mobile data), or offline. */
    static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under the tag: the stand-ins log there what would go to a server. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static AdView banner() {
        return ReflectionHelpers.getField(AdmobHelper.adHelper, "bannerAd");
    }

    @Test
    public void start() throws Exception {
        launch(true);
        AdView banner = banner();
        System.out.println("banner: " + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", height " + banner.getHeight() + " px");
        File icon = BHUtils.getIconFile();
        System.out.println("icon.png: " + (icon.exists() ? "written to " + icon + ", " + icon.length() + " bytes" : "not written"));
        List<String> hits = logged("GAv4");
        hits.addAll(logged("FA"));
        for (String hit : hits) {
            System.out.println("analytics: " + hit);
        }
    }
}
