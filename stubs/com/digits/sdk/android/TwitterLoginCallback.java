/*
 * Stand-in for the Digits SDK's callback of the sign-in-with-Twitter button (sign-in is not served
 * here): on a failure the receiver hears it and the screen closes.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.os.ResultReceiver;

import com.twitter.sdk.android.core.Callback;

class TwitterLoginCallback extends Callback {
    private final ResultReceiver receiver;
    private final Activity activity;

    TwitterLoginCallback(ResultReceiver receiver, Activity activity, Digits.SessionManager sessionManager) {
        this.receiver = receiver;
        this.activity = activity;
    }

    @Override
    public void failure(Exception exception) {
        DigitsController.sendFailure(receiver, exception.getMessage());
        activity.finish();
    }
}
