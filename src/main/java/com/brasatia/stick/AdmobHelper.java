/*
 * Manages AdMob banner, interstitial and video ads for the game activity through one lazily
 * created instance. The constructor builds the bottom banner overlay, the timed interstitial and
 * the video interstitial, and each reads the activity held in app. A repeating timer sets
 * isShowInterstitial back to true every interstitialGap milliseconds, and showing either
 * interstitial kind clears it, so the two kinds share one frequency cap. Static entry points move
 * onto the UI thread and report closes to CppBridge, while AppActivity drives onResume, onPause
 * and onDestroy.
 */
package com.brasatia.stick;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brasatia.karatestick.R;

import java.util.Timer;
import java.util.TimerTask;

class AdmobHelper {

    /**
     * Keys of the network-extras bundle attached to banner and interstitial requests and to video
     * reloads; kDeviceRoot carries the string form of RootSupport.isDeviceRooted().
     */
    private static final String  kAppName    = "appname",
                                 kAppCategory = "appcat",
                                 kAdPosition = "adposition",
                                 kDeviceRoot = "jb",
                                 kAppViewQC  = "appviewqc" ;

    /**
     * The one instance, which is null until getInstance runs and again after onDestroy; this is
     * why the static show methods test it before use.
     */
    public static AdmobHelper  adHelper               = null;
    /**
     * This copies sharedAppActivity when the class is first loaded and again each time the helper
     * is created, so AppActivity must assign it before any use of this class.
     */
    private static AppActivity app                    = AppActivity.sharedAppActivity;
    static int interstitialCount = 0;
    private        AdView         bannerAd;
    private        InterstitialAd interstitialAd;
    private boolean isBannerLoaded  = false;
    private boolean isBannerShowed  = false;
    private int     interstitialCounter = 0;
    /**
     * Frequency gate shared by both interstitial kinds: it is cleared when an ad is shown and set
     * again only by the timer tick.
     */
    private boolean isShowInterstitial = true;
    private int     appviewQC           = 99;
    private Timer timer = null;

    /**
     * Builds the banner first, which adds a view to the activity, then the interstitial with its
     * timer, then the video ad; each reads app, so app must be current before this runs.
     */
    private AdmobHelper() {
        initBannerAd();
        initInterstitialAd();
        initVideoAd();
    }

    /**
     * The instance is created lazily and without locking, and again after onDestroy. The
     * constructor adds views to the activity, so the first call belongs on the UI thread.
     */
    static AdmobHelper getInstance(){
        if( adHelper == null ){
            app = AppActivity.sharedAppActivity;
            adHelper = new AdmobHelper();
        }
        return adHelper;
    }

    private InterstitialAd videoAd;
    /**
     * Uses the phone interstitial unit on every screen size. The first load carries no extras
     * bundle, and a failed load leaves the ad unloaded until showInterstitialWithCallback issues
     * the next request.
     */
    private void initVideoAd() {
        videoAd = new InterstitialAd(app);
        videoAd.setAdUnitId(app.getString(R.string.interstitialUnitIDPhone));
        videoAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the video is one way the native side learns the ad flow has finished;
                // showInterstitialWithCallback reports the cases where nothing is shown.
                CppBridge.interstitialAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        AdRequest.Builder request = new AdRequest.Builder();
        AdRequest ad = request.addTestDevice("31BADE51ECE075B4A8340DA99B00FC7C").build();
        videoAd.loadAd(ad);
    }

    /**
     * Initialize interstitial ad.
     */
    public void initInterstitialAd(){
        interstitialCounter = 0;
        /*Periodically re-enable isShowInterstitial after the configured gap*/
        if( timer != null ){
            timer.cancel();
        }

        // Delay and period are both interstitialGap in milliseconds: with a gap of 60000 the gate
        // reopens 60 s after this call, then every 60 s.
        timer = new Timer("interstitial_countdown");
        final int delay = app.getResources().getInteger(R.integer.interstitialGap);
        final int period = app.getResources().getInteger(R.integer.interstitialGap);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isShowInterstitial = true;
            }
        }, delay, period);

        interstitialAd = new InterstitialAd(app);
        // The static listener rebuilds this ad and restarts the timer on each close.
        interstitialAd.setAdListener(interstitialAdListener);
            // The first init runs before any layout, so the screen height is read from the display
            // metrics. A height of 768 px or more picks the pad unit, and anything less picks the
            // phone unit.
            if( app.getResources().getDisplayMetrics().heightPixels >= 768 ){
                interstitialAd.setAdUnitId( app.getString(R.string.interstitialUnitIDPad) );
             }else{
                 interstitialAd.setAdUnitId(app.getString(R.string.interstitialUnitIDPhone));
            }
         requestInterstitialAds();
    }

    /**
     * Builds a request carrying the app name, category, ad position and root flag as network
     * extras, then starts loading the current interstitial.
     */
    public void requestInterstitialAds(){
        Bundle bundle       = new Bundle();
        bundle.putString(kAppName,app.getString(R.string.adExtraAppname));
        bundle.putString(kAppCategory,app.getString(R.string.adExtraAppCategory));
        bundle.putString(kAdPosition,app.getString(R.string.adExtraAdPosition));
        bundle.putString(kDeviceRoot, "" + RootSupport.isDeviceRooted());
        AdRequest.Builder request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        //add test device
        AdRequest ad = request.addTestDevice("31BADE51ECE075B4A8340DA99B00FC7C").build();
        interstitialAd.loadAd(ad);
    }

    /** Show interstitial*/
    private static void showInterstitial() {
         // Posts the work to the UI thread. When the gate is open it shows a loaded ad and clears
         // the gate, and in either case it requests a fresh ad for the next opening.
         app.runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 if (adHelper != null && adHelper.isShowInterstitial) {
                     if (adHelper.interstitialAd.isLoaded()) {
                         adHelper.interstitialAd.show();
                         adHelper.isShowInterstitial = false;
                     }
                     adHelper.requestInterstitialAds();
                 }
             }
        } );
    }

    /**
     * Picks the pad unit with LEADERBOARD size when BHUtils.isTablet() is true, and otherwise the
     * phone unit with BANNER size; this test differs from the 768 px height test the interstitial
     * uses.
     */
    public void initBannerAd(){
        isBannerLoaded  = false;
        isBannerShowed  = false;
        bannerAd = new AdView( app );
        if (BHUtils.isTablet()) {
            bannerAd.setAdUnitId(app.getString(R.string.bannerUnitIDPad));
            bannerAd.setAdSize(AdSize.LEADERBOARD);
        } else {
            bannerAd.setAdUnitId(app.getString(R.string.bannerUnitIDPhone));
            bannerAd.setAdSize(AdSize.BANNER);
        }
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Hidden on a failed load and shown on a successful one, so a failed slot takes no
                // space.
                bannerAd.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerAd.setVisibility(View.VISIBLE);
            }
        });
        requestBannerAds();

        // A full-screen RelativeLayout is layered over the activity's existing content so the
        // banner can be pinned to the bottom edge.
        RelativeLayout adLayout = new RelativeLayout(app);
        RelativeLayout.LayoutParams adLayoutParam=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        adLayout.addView(bannerAd);

        app.addContentView(adLayout, adLayoutParam);
        // Posted so it runs after the first layout pass, when getMeasuredHeight holds a real
        // value. The height adds bannerBorder above and below, so a 100 px banner with a border of
        // 5 becomes 110 px, aligned to the bottom and centered.
        adLayout.post( new Runnable() {
            @Override
            public void run() {
                int bannerBorder = app.getResources().getInteger(R.integer.bannerBorder);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                        bannerAd.getMeasuredHeight() + (bannerBorder*2) );
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE );
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerAd.setLayoutParams(params);
                bannerAd.setBackgroundColor(Color.WHITE);
                bannerAd.requestLayout();
            }
        });
    }

    /**
     * Static listener shared by every InterstitialAd the helper creates. On close it calls
     * initInterstitialAd, which resets the timer so the next gap counts from this close, then
     * builds and loads a new ad.
     */
    private static AdListener interstitialAdListener =  new AdListener(){
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            AdmobHelper.getInstance().initInterstitialAd();
        }
    };

    /**
     * Request new ads
     */
    public void requestBannerAds(){
        // Uses the same extras as requestInterstitialAds, loaded into the banner; initBannerAd
        // calls it once for each banner it builds.
        Bundle bundle       = new Bundle();
        bundle.putString(kAppName,app.getString(R.string.adExtraAppname));
        bundle.putString(kAppCategory,app.getString(R.string.adExtraAppCategory));
        bundle.putString(kAdPosition,app.getString(R.string.adExtraAdPosition));
        bundle.putString(kDeviceRoot, "" + RootSupport.isDeviceRooted());
        AdRequest.Builder request =  new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        //add test device
        AdRequest ad = request.addTestDevice("31BADE51ECE075B4A8340DA99B00FC7C").build();
        bannerAd.loadAd(ad);
    }


    /*Util function*/

    private static void hideBanner(){

    }

    private static void moveBannerDown(){

    }

    private static void moveBannerUp(){

    }

    static boolean getIsConnected(){
        return BHUtils.isInternetConnected();
    }

    static void rateApp() {
        BHUtils.onRate();
    }

    /**
     * Each path leads to a CppBridge.interstitialAdClosed call. The call comes at once when the
     * gate is closed or no video is loaded, and otherwise comes from the video listener when the
     * user closes the shown ad.
     */
    static void showInterstitialWithCallback() {
        app.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if( adHelper != null && adHelper.isShowInterstitial ) {

                    if( adHelper.videoAd.isLoaded() ) {
                        adHelper.videoAd.show();
                        adHelper.isShowInterstitial = false;
                    }else{
                        /*Notify right away when no video is loaded*/
                        CppBridge.interstitialAdClosed();
                    }

                    //create a new request
                    Bundle bundle       = new Bundle();
                    bundle.putString(kAppName,app.getString(R.string.adExtraAppname));
                    bundle.putString(kAppCategory,app.getString(R.string.adExtraAppCategory));
                    bundle.putString(kAdPosition,app.getString(R.string.adExtraAdPosition));
                    bundle.putString(kDeviceRoot, "" + RootSupport.isDeviceRooted());
                    AdRequest.Builder request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                    //add test device
                    AdRequest ad = request.addTestDevice("31BADE51ECE075B4A8340DA99B00FC7C").build();
                    //reload the video
                    adHelper.videoAd.loadAd(ad);
                }else{
                    // Gate closed: nothing is shown and no reload happens, but the caller is still
                    // released.
                    CppBridge.interstitialAdClosed();
                }
            }
        } );
    }

    static void showBanner(boolean isShow) {

    }

    /**
     * Forwarded from AppActivity so the banner pauses and resumes with the activity.
     */
    void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    void onPause() {
        if (bannerAd != null) {
           bannerAd.pause();
        }
    }

    /**
     * Destroys the banner, stops the timer and drops the instance, so a later getInstance builds a
     * fresh helper with new views. The constructor sets timer, so it is non-null here.
     */
    void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        timer.cancel();
        adHelper = null;
    }
}
