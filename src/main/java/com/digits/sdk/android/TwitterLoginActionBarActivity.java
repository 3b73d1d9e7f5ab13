/*
 * Fallback screen offering Twitter login when the Digits flow cannot continue. It applies the
 * Digits theme, builds a TwitterLoginCallback around the caller's ResultReceiver and the session
 * manager, attaches it to the login button, and tints the header with the theme accent color.
 * Login results reach the button through onActivityResult.
 */
package com.digits.sdk.android;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class TwitterLoginActionBarActivity extends ActionBarActivity {
    TwitterLoginButton button;
    TwitterLoginCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies when the window is created.
        setTheme(Digits.getInstance().getTheme());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dgts__activity_twitter_login);

        final Bundle extras = getIntent().getExtras();
        if (isValid(extras)) {
            final ResultReceiver receiver =
                    extras.getParcelable("receiver");

            callback = new TwitterLoginCallback(receiver, this, Digits.getSessionManager());

            final DigitsException issue =
                    (DigitsException) extras.getSerializable("fallback_reason");

            // Error code 269 swaps in the associated-with-Twitter texts; other codes keep the
            // layout's default text.
            if (issue.getErrorCode() == 269) {
                setErrorText(R.string.dgts__associated_with_twitter_error,
                        R.string.dgts__associated_with_twitter_error_alternative);
            }

            button = (TwitterLoginButton) findViewById(R.id.tw__login_button);
            button.setCallback(callback);

            final int color = ThemeUtils.getAccentColor(getResources(), getTheme());
            final ImageView header = (ImageView) findViewById(R.id.dgts__header_image);
            // SRC_IN keeps the image's shape and paints it entirely in the accent color.
            header.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        } else {
            // Without a receiver the activity finishes and throws, so it cannot run unless Digits
            // launched it with one.
            finish();
            throw new IllegalAccessError("This activity can only be started from Digits");
        }
    }

    private void setErrorText(int textResId, int errorResId) {
        final TextView textView = (TextView) findViewById(R.id.dgts__permission_title);
        final TextView errorView = (TextView) findViewById(R.id.dgts__permission_text);
        textView.setText(textResId);
        errorView.setText(errorResId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the login button can complete the Twitter authorization; button is set only
        // when the extras were valid.
        button.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isValid(Bundle bundle) {
        // Only the receiver key is checked here.
        return BundleManager.assertContains(bundle, "receiver");
    }
}
