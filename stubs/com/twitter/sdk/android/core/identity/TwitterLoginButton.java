/*
 * Stand-in for Twitter Kit's login button (Twitter Kit is not served here): it keeps its callback
 * and hands it the login's outcome, a failure here.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;

public class TwitterLoginButton extends Button {
    private Callback callback;

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback != null) {
            callback.failure(new Exception("Twitter sign-in is not available"));
        }
    }
}
