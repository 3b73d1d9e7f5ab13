/*
 * Builds plain-text ACTION_SEND intents that carry the message and starts them through
 * startOrToast, which shows a short toast instead of failing when no activity can take the intent.
 * The email path wraps the text intent in BHUtils's email chooser, while the other two pin it to
 * one app's package, so a missing app lands in the toast.
 */
package com.brasatia.stick;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * The items of BHUtils.onShare's dialog: each sends the message by intent, and toasts when no app
 * can take it.
 */
class ShareUtils {

    static void shareEmailIntent(Activity activity, String message) {
        startOrToast(activity, BHUtils.createEmailOnlyChooserIntent(textIntent(message), "Send via email"),
                "There is no email app installed.");
    }

    static void shareFaceBookIntent(Activity activity, String message) {
        // setPackage returns the same intent, so the chain passes the pinned intent straight to
        // startOrToast.
        startOrToast(activity, textIntent(message).setPackage("com.facebook.katana"),
                "Please install Facebook application to use this feature.");
    }

    static void shareTwitterIntent(Activity activity, String message) {
        startOrToast(activity, textIntent(message).setPackage("com.twitter.android"),
                "Please install Twitter application to use this feature.");
    }

    private static Intent textIntent(String message) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, message);
        return i;
    }

    /**
     * Only ActivityNotFoundException is caught, and the toast text names the missing app; any
     * other failure from startActivity propagates to the caller.
     */
    private static void startOrToast(Activity activity, Intent intent, String noAppMessage) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, noAppMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
