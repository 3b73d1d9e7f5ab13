/*
 * Checks AdmobHelper's reaction to CONNECTIVITY_ACTION broadcasts, counting ad loads as Ads log
 * lines that start with Loading. Before launch, a broadcast must leave adHelper null and load
 * nothing. After launch, going offline is expected to add one load (the banner), and coming back
 * online two more.
 */
package com.brasatia.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    static int adLoads() {
        int loads = 0;
        for (String message : AppStart.logged("Ads")) {
            loads += message.startsWith("Loading") ? 1 : 0;
        }
        return loads;
    }

    static void networkChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the work the broadcast posts to the main looper, so adLoads is read after
        // it.
        AppStart.idle();
    }

    @Test
    public void aChangeReRequestsNothingBeforeStartThenBothAdsOnlineAndTheBannerOffline() throws Exception {
        // This loads AdmobHelper before AppActivity has set sharedAppActivity.
        networkChanged();
        assertNull(AdmobHelper.adHelper);
        assertEquals(0, adLoads());
        AppStart.launch(true);
        int loads = adLoads();
        AppStart.network(false);
        networkChanged();
        // The count is taken relative to the loads the launch itself logged.
        assertEquals(loads + 1, adLoads());

        AppStart.network(true);
        networkChanged();
        assertEquals(loads + 3, adLoads());
    }
}
