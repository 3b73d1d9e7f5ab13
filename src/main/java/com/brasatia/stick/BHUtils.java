/*
 * Static helpers that the game's activity calls for sharing, rating, feedback, opening other apps,
 * device checks and a press-back-twice exit. Most methods reach the platform through
 * AppActivity.sharedAppActivity, so that static field must be set before they are called. The
 * Twitter, Facebook and mail share paths take a PNG from the root of external storage through
 * getScreenshotFile or getIconFile. The mail and feedback paths wrap their intents with
 * createEmailOnlyChooserIntent. The only mutable state is the back-press flag and its timer, which
 * the caller's thread and the timer thread share.
 */
package com.brasatia.stick;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;

public class BHUtils {

    // product id
    final static String[] skus = new String[]{
            "ninjastickheropackageone",
            "ninjastickheropackagetwo",
            "ninjastickheropackagethree",
            "ninjastickheropackagefour",
            "ninjastickheropackageremoveads"
    };
    /**
     * The first back press sets this and the second press or the timer clears it. It is volatile
     * because the timer clears it from its own thread while presses set it from the caller's
     * thread.
     */
    private static volatile boolean isBackPressed = false;
    /**
     * Holds the timer of the latest first press so the next first press can cancel it; it is null
     * until the first press.
     */
    private static Timer buttonTimer = null;

    /**
     * Returns the device advertising id, or the empty string when the lookup throws, because any
     * exception is swallowed. The library call blocks while it queries Google Play services.
     */
    static String getUserID() {
        String advertisingId = "";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppActivity.sharedAppActivity);
            advertisingId = adInfo.getId();
        } catch (Exception e) {
        }
        return advertisingId;

    }

    /**
     * Builds a chooser of copies of source, each pinned to one app that handles a mailto: SENDTO
     * intent. Only mail apps then appear, even though source, an ACTION_SEND with a MIME type,
     * would match many other apps.
     */
    static Intent createEmailOnlyChooserIntent(Intent source, CharSequence chooserTitle) {
        Stack<Intent> intents = new Stack<>();
        // This probe intent is only used to query handlers and is never started itself.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "info@domain.com", null));
        List<ResolveInfo> activities = AppActivity.sharedAppActivity.getPackageManager()
                .queryIntentActivities(i, 0);

        // Each copy keeps source's action, type and extras and only gains a package. For example,
        // three mail apps give three targets.
        for (ResolveInfo ri : activities) {
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }

        // The first target becomes the chooser's main intent and the rest go in as extra initial
        // intents. With exactly one mail app the extra array is empty.
        if (!intents.isEmpty()) {
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            // With no mail app the chooser falls back to source unfiltered, so any app that
            // accepts it is offered.
            return Intent.createChooser(source, chooserTitle);
        }
    }

    //region share
    static void onTwitter(String message, boolean isScreenshot) {
        TweetComposer.Builder builder = new TweetComposer.Builder(AppActivity.sharedAppActivity)
                .text(message);
        // The shared image is the screenshot or the icon, both files at the root of external
        // storage. Without mounted storage the tweet goes without an image.
        File image = isScreenshot ? getScreenshotFile() : getIconFile();
        if (image != null) builder.image(Uri.fromFile(image));
        builder.show();
    }

    /**
     * Builds and shows the picker inside runOnUiThread, so it can be called from any thread. The
     * index passed to onClick follows the order of items: 0 is Email, 1 is Facebook and 2 is
     * Twitter, each handing the message to the matching ShareUtils method.
     */
    static void onShare(final String message) {
        AppActivity.sharedAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CharSequence[] items = {"Email", "Facebook", "Twitter"};

                AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity());
                builder.setTitle("Share");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            ShareUtils.shareEmailIntent(AppActivity.sharedAppActivity, message);
                        }
                        if (item == 1) {
                            ShareUtils.shareFaceBookIntent(AppActivity.sharedAppActivity, message);
                        }
                        if (item == 2) {
                            ShareUtils.shareTwitterIntent(AppActivity.sharedAppActivity, message);
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

    }

    /**
     * With isImage it shares the screenshot file as a photo captioned with shareMessage. Otherwise
     * it shares the store page link for this app's package and shareMessage is not used. Either
     * branch shows a toast instead when the share dialog cannot show that content type.
     */
    static void onFacebook(String shareMessage, boolean isImage) {
        if (isImage) {
            try {
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setImageUrl(Uri.fromFile(getScreenshotFile()))
                            .setCaption(shareMessage)
                            .build();

                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    ShareDialog shareDialog = new ShareDialog(AppActivity.sharedAppActivity);
                    shareDialog.show(content);
                } else {
                    // Toasts are posted through runOnUiThread so they show whichever thread calls
                    // this method.
                    AppActivity.sharedAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AppActivity.sharedAppActivity, "Please install Facebook application to use this feature.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception ex) {
                // Reached when building or showing the photo share throws. One example is
                // getScreenshotFile returning null when storage is unmounted, which makes
                // Uri.fromFile throw.
                AppActivity.sharedAppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AppActivity.sharedAppActivity, "There was an error when sharing to Facebook", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {

                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    // The link is the Play Store page built from this app's package name, so a
                    // package a.b gives a URL ending in details?id=a.b.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" +AppActivity.sharedAppActivity.getPackageName()))
                            .build();

                    ShareDialog shareDialog = new ShareDialog(AppActivity.sharedAppActivity);
                    shareDialog.show(linkContent);
                }
                else{
                    AppActivity.sharedAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AppActivity.sharedAppActivity, "Please install Facebook application to use this feature.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
        }
    }

    static void onMail(String message, boolean isScreenshot) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The attachment is always a PNG, left out when storage is not mounted, and the chooser
        // lists only mail apps.
        i.setType("image/png");
        File image = isScreenshot ? getScreenshotFile() : getIconFile();
        if (image != null) i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));

        i.putExtra(Intent.EXTRA_SUBJECT, "Ninja Stick Hero - Bridge the gap!");
        i.putExtra(Intent.EXTRA_TEXT, message);
        try {
            AppActivity.sharedAppActivity.startActivity(createEmailOnlyChooserIntent(i, "Send via email"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(AppActivity.sharedAppActivity.getApplicationContext(),
                    "There is no email app installed.", Toast.LENGTH_SHORT).show();
        }

    }
    //endregion

    //region methods
    static String getWritablePath() {
        // Returns the absolute path of the external storage root whether or not storage is
        // mounted, unlike getIconFile and getScreenshotFile.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Returns a File for the icon at the external storage root, or null when storage is not
     * mounted. new File does not check that the file exists.
     */
    static File getIconFile() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return new File(
                    Environment.getExternalStorageDirectory(), "stick_hero_icon.png");
        } else {
            return null;
        }
    }

    /**
     * Follows the same rule as getIconFile for the screenshot file; onTwitter and onMail leave out
     * the image when this is null.
     */
    static File getScreenshotFile() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return new File(
                    Environment.getExternalStorageDirectory(), "stick_hero_screenshot.png");
        } else {
            return null;
        }
    }

    static void onRate() {
        String appPackageName = AppActivity.sharedAppActivity.getPackageName(); // getPackageName() from Context or Activity object
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("market://details?id=" + appPackageName));
        try {
            AppActivity.sharedAppActivity.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            // No app store is installed: there is nothing to rate with.
        }

    }

    /**
     * Prepares a feedback mail with a fixed subject, one recipient and a body that ends with
     * device details. It then offers the mail only to mail apps through
     * createEmailOnlyChooserIntent.
     */
    static void onFeedback() {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        // The wildcard type lets any ACTION_SEND handler match; the filtering to mail apps comes
        // from the chooser.
        emailIntent.setType("*/*");

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "\"Ninja Stick Hero\" - Feedback");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@stickgame.example"});

        // Stays empty if the package lookup fails, and the Version line is then blank.
        String versionName = "";
        try {
            versionName = AppActivity.sharedAppActivity.getPackageManager().getPackageInfo(AppActivity.sharedAppActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // For example, a model X on Android 9 with version 1.2 ends the body with "X - Android:9"
        // and "Version: 1.2".
        emailIntent.putExtra(Intent.EXTRA_TEXT, String.format("Please give us your feedback. We will work hard to improve our game very soon.\nMany thanks.\n\n\n\n\n=========================\nDevice information (use for support only)\n%s - Android:%s\nVersion: %s",
                Build.MODEL, Build.VERSION.RELEASE, versionName));

        try {
            AppActivity.sharedAppActivity.startActivity(createEmailOnlyChooserIntent(emailIntent, "Send via email"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(AppActivity.sharedAppActivity.getApplicationContext(),
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the text after the first "?id=" in url as a package name. It launches that app when it
     * is installed and otherwise opens the app's market page.
     */
    static void onOpenURL(String url) {
        Log.d("More App", url);
        // For example, a URL ending in details?id=a.b gives a.b. If url has no "?id=", indexOf
        // gives -1 and the id becomes url from index 3 on.
        String id = url.substring(url.indexOf("?id=") + 4);
        Log.d("More App", id);
        //open on device
        Intent launchIntent = AppActivity.sharedAppActivity.getPackageManager().getLaunchIntentForPackage(id);
        if (launchIntent != null) {
            AppActivity.sharedAppActivity.startActivity(launchIntent);
        } else {
            //open on market
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse("market://details?id=" + id));
            try {
                AppActivity.sharedAppActivity.startActivity(i);
            } catch (ActivityNotFoundException ex) {
                // No app store is installed: there is nothing to open the page with.
            }
        }

    }

    /**
     * Masks the size bits out of screenLayout and compares them with LARGE, so large and xlarge
     * screens count. Small, normal and an undefined size of 0 do not.
     */
    static boolean isTablet() {
        return (AppActivity.sharedAppActivity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isInternetConnected() {
        return Connectivity.isConnected(AppActivity.sharedAppActivity);
    }

    /**
     * The first press sets the flag, shows a toast and arms a 2000 ms timer. A second press while
     * the flag is set moves the whole task to the background rather than finishing the activity,
     * then clears the flag.
     */
    static void onBackPressed() {
        if (isBackPressed) {
            AppActivity.sharedAppActivity.moveTaskToBack(true);
            isBackPressed = false;
        } else {
            isBackPressed = true;
            AppActivity.sharedAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppActivity.sharedAppActivity, "Press back again to exit", Toast.LENGTH_SHORT).show();
                }
            });

            // Each first press cancels the previous Timer, so a stale one cannot clear the flag,
            // and starts a new one named "double_back". After 2000 ms it clears the flag, so a late
            // second press counts as a first press again.
            if (buttonTimer != null) buttonTimer.cancel();
            buttonTimer = new Timer("double_back");
            buttonTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        }
    }
    //endregion

    //region purchase
    static void onStartPurchase(int index, boolean isRemoveAds) {
    }


    //endregion
}
