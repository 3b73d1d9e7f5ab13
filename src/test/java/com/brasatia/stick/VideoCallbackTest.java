/*
 * Counts calls to the game's interstitialAdClosed through ShadowCppBridge's static counter.
 * Offline, and online before any ad has loaded, the callback comes at once (1, then 2). After the
 * looper loads an ad, the show defers the callback until the looper runs again (3). A fourth show
 * with no new ad answers at once (4).
 */
package com.brasatia.stick;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCallbackTest {

    @Test
    public void gameHearsTheAdClosedAtOnceOrAfterTheVideo() throws Exception {
        AppStart.network(false);
        AppStart.launch(true);
        AdmobHelper.showInterstitialWithCallback();
        assertEquals(1, ShadowCppBridge.interstitialAdClosedCalls);

        AppStart.network(true);
        AdmobHelper.showInterstitialWithCallback();
        assertEquals(2, ShadowCppBridge.interstitialAdClosedCalls);
        // Idling here lets the interstitial load while the network is up.
        AppStart.idle();

        AdmobHelper.showInterstitialWithCallback();
        assertEquals(2, ShadowCppBridge.interstitialAdClosedCalls);
        AppStart.idle();
        assertEquals(3, ShadowCppBridge.interstitialAdClosedCalls);

        AdmobHelper.showInterstitialWithCallback();
        assertEquals(4, ShadowCppBridge.interstitialAdClosedCalls);
    }
}
