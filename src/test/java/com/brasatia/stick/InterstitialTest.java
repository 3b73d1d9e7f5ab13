/*
 * Walks interstitials through AdmobHelper's private showInterstitial, called reflectively.
 * Offline, a show request is remembered in isShowInterstitial. Back online, a fresh ad is built,
 * and a loaded ad is shown only once interstitialGap has passed. Fields are read by name, so
 * renaming interstitialAd, isShowInterstitial or adUnitId breaks these checks.
 */
package com.brasatia.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brasatia.karatestick.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private static InterstitialAd interstitial() {
        return ReflectionHelpers.getField(AdmobHelper.adHelper, "interstitialAd");
    }

    private static void showInterstitial() {
        // The game's C++ calls this private method through JNI.
        ReflectionHelpers.callStaticMethod(AdmobHelper.class, "showInterstitial");
    }

    /**
     * The h1024dp qualifier gives a tall screen; both ads are expected to use the pad unit id.
     */
    @Test
    @Config(qualifiers = "h1024dp")
    public void interstitialShowsWhenLoadedAndTheGapAllows() throws Exception {
        AppStart.network(false);
        AppActivity app = AppStart.launch(true).get();
        // Built in onCreate, before the first layout: a tall screen gets the pad unit all the same.
        InterstitialAd first = interstitial();
        assertEquals(app.getString(R.string.interstitialUnitIDPad), ReflectionHelpers.getField(first, "adUnitId"));
        showInterstitial();
        assertTrue(ReflectionHelpers.<Boolean>getField(AdmobHelper.adHelper, "isShowInterstitial"));

        AppStart.network(true);
        AppStart.idle();
        showInterstitial();
        // After the network returns and the looper runs, the show call is expected to find the
        // first ad not loaded.
        assertFalse(first.isLoaded());

        AppStart.idle();
        InterstitialAd second = interstitial();
        // A different object: the ad is replaced, not reloaded.
        assertNotSame(first, second);
        assertEquals(app.getString(R.string.interstitialUnitIDPad), ReflectionHelpers.getField(second, "adUnitId"));
        assertTrue(second.isLoaded());
        showInterstitial();
        // Right after loading the gap hasn't passed, so the show is skipped and the ad stays
        // loaded.
        assertTrue(second.isLoaded());

        // Thread.sleep takes milliseconds, so interstitialGap is read as milliseconds; one extra
        // second puts the call past the gap, and showing consumes the ad.
        Thread.sleep(app.getResources().getInteger(R.integer.interstitialGap) + 1000);
        showInterstitial();
        assertFalse(second.isLoaded());
    }
}
