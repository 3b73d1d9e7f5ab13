/*
 * Drives BHUtils's share, mail, rate, back and device helpers on a launched AppActivity and
 * inspects what they start through Robolectric's shadows. start() launches before each test.
 * installApp adds apps to the shadow package manager to change which branch a helper takes,
 * started() pops the next started intent, and chosen() unwraps a chooser after asserting it is
 * one. Toasts and dialogs are read from their shadows.
 */
package com.brasatia.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BHUtilsTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // The activity whose started intents started() reads; every helper call below is expected
        // to start its intents from it.
        activity = AppStart.launch(true).get();
    }

    /** An installed app whose activity takes intents that match the filter. */
    private static void installApp(String packageName, IntentFilter filter) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component must exist as an activity before a filter can be attached; the same
        // component is used for both calls.
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private Intent started() {
        // getNextStartedActivity consumes the intent, so successive calls return intents in start
        // order, and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT; the action assertion fails early if a
        // helper started the inner intent directly.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareDialogItemsSendTheMessageByMailFacebookAndTwitter() {
        BHUtils.onShare("Hi");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Items 0, 1 and 2 are expected to be mail, Facebook and Twitter in that order; starts are
        // not checked against installed apps yet, so each click records an intent.
        dialog.clickOnItem(0);
        assertEquals("Hi", chosen(started()).getStringExtra(Intent.EXTRA_TEXT));
        dialog.clickOnItem(1);
        Intent facebook = started();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("Hi", facebook.getStringExtra(Intent.EXTRA_TEXT));
        dialog.clickOnItem(2);
        assertEquals("com.twitter.android", started().getPackage());

        // With checkActivities(true) an unresolved startActivity throws ActivityNotFoundException,
        // so the second Twitter click reaches startOrToast's catch and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.clickOnItem(2);
        assertEquals("Please install Twitter application to use this feature.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tweetComposerGetsTheTextWithTheIconOrTheScreenshot() throws Exception {
        // An app taking image ACTION_SEND lets onTwitter pin the intent to that package; false
        // attaches the icon file, true the screenshot file.
        installApp("com.twitter.android", new IntentFilter(Intent.ACTION_SEND, "image/*"));
        BHUtils.onTwitter("Hi", false);
        Intent tweet = started();
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals("Hi", tweet.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(BHUtils.getIconFile()), tweet.getParcelableExtra(Intent.EXTRA_STREAM));
        BHUtils.onTwitter("Hi", true);
        assertEquals(Uri.fromFile(BHUtils.getScreenshotFile()), started().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void facebookSharesTheStoreLinkAndAsksForTheAppForAPhoto() {
        // No Facebook app is installed, so a plain share is expected to open the SDK's own
        // FacebookActivity with the store link in its method arguments.
        BHUtils.onFacebook("Hi", false);
        Intent dialog = started();
        assertEquals("com.facebook.FacebookActivity", dialog.getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=com.brasatia.karatestick", dialog.getExtras()
                .getBundle("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
        BHUtils.onFacebook("Hi", true);
        // The photo case's toast appears only after the pending main-looper work runs.
        AppStart.idle();
        assertEquals("Please install Facebook application to use this feature.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailOffersOneChooserEntryPerMailAppOrAPlainChooser() throws Exception {
        // With no mail app installed, the chooser wraps an intent without a package and has no
        // initial intents.
        BHUtils.onMail("Hi", false);
        Intent chooser = started();
        Intent mail = chosen(chooser);
        assertNull(mail.getPackage());
        assertNull(chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
        assertEquals(Uri.fromFile(BHUtils.getIconFile()), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        // Two apps taking mailto SENDTO: one becomes the chooser's target and the other its single
        // initial intent.
        installApp("com.mail.one", mailto);
        installApp("com.mail.two", mailto);
        BHUtils.onMail("Hi", true);
        chooser = started();
        mail = chosen(chooser);
        assertEquals(Uri.fromFile(BHUtils.getScreenshotFile()), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        // Sets compare the two packages without depending on which app the helper picks as the
        // target.
        assertEquals(new HashSet<>(Arrays.asList("com.mail.one", "com.mail.two")),
                new HashSet<>(Arrays.asList(mail.getPackage(), ((Intent) others[0]).getPackage())));
    }

    @Test
    public void feedbackBodyEndsWithTheDeviceLines() {
        BHUtils.onFeedback();
        String body = chosen(started()).getStringExtra(Intent.EXTRA_TEXT);
        // The body must end with the model and Android release line, then the version line, each
        // after a newline.
        assertTrue(body.endsWith("\n" + Build.MODEL + " - Android:" + Build.VERSION.RELEASE + "\nVersion: 1.0"));
    }

    @Test
    public void rateAndOpenUrlGoToTheMarketOrTheInstalledApp() throws Exception {
        // Without the app installed, both rate and a store https link are expected as market
        // details URIs for the same id.
        BHUtils.onRate();
        assertEquals("market://details?id=com.brasatia.karatestick", started().getDataString());
        String url = "https://play.google.com/store/apps/details?id=com.other.game";
        BHUtils.onOpenURL(url);
        assertEquals("market://details?id=com.other.game", started().getDataString());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Once an app with that id has a launcher activity, onOpenURL is expected to start it
        // instead of the store.
        installApp("com.other.game", launcher);
        BHUtils.onOpenURL(url);
        assertEquals("com.other.game", started().getComponent().getPackageName());
    }

    @Test
    public void backTwiceWithinTwoSecondsSendsTheTaskBack() throws Exception {
        BHUtils.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 2.5 s is past the two-second window, so the next press counts as a first press again. It
        // toasts a second time (count 2) and doesn't move the task back; the third press, right
        // after it, does.
        Thread.sleep(2500);
        BHUtils.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        BHUtils.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void helpersAnswerForThisDevice() {
        // Robolectric's default screen isn't large, so isTablet is false here;
        // aLargeScreenIsATablet flips only the size qualifier.
        assertFalse(BHUtils.isTablet());
        assertTrue(AdmobHelper.getIsConnected());
        // With the active network set to null, getIsConnected is expected to turn false.
        AppStart.network(false);
        assertFalse(AdmobHelper.getIsConnected());
        assertEquals("", BHUtils.getUserID());
        // isDeviceRooted reads Build.TAGS and probes its su paths on the JVM's filesystem here,
        // and the test expects neither to match.
        assertFalse(RootSupport.isDeviceRooted());
    }

    @Test
    @Config(qualifiers = "large")
    public void aLargeScreenIsATablet() {
        assertTrue(BHUtils.isTablet());
    }
}
