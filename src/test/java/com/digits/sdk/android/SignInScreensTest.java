/*
 * Exercises the sign-in screens LoginCodeActivity and TwitterLoginActionBarActivity, built on
 * DigitsActivity, each started with a receiver extra whose results are gathered in heard. A start
 * missing a required extra (user_id for the code screen, receiver for the other) is expected to
 * finish the activity and throw IllegalAccessError from onCreate, as DigitsActivity does when
 * isValid fails.
 */
package com.digits.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Integer> heard = new ArrayList<>();
    /**
     * With a null handler, ResultReceiver.send runs onReceiveResult on the calling thread, so
     * results land in heard before the next assertion.
     */
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            heard.add(resultCode);
        }
    };

    private Intent codeIntent() {
        // The extras the code screen's controller reads; user_id is added per test so that a start
        // without it can be tried.
        return new Intent(app, LoginCodeActivity.class).putExtra("receiver", receiver)
                .putExtra("request_id", "r-1").putExtra("phone_number", "+15550100");
    }

    private Intent twitterIntent(int errorCode) {
        // The DigitsException's error code picks the screen's texts; 269 and 32 are the two codes
        // tried.
        return new Intent(app, TwitterLoginActionBarActivity.class).putExtra("receiver", receiver)
                .putExtra("fallback_reason", new DigitsException("fallback", errorCode));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmationCodeScreenSendsTheCodeThroughItsController() {
        LoginCodeActivity activity = Robolectric.buildActivity(LoginCodeActivity.class,
                codeIntent().putExtra("user_id", 42L)).setup().get();
        assertEquals("Sign in", activity.stateButton.getText().toString());
        assertEquals(View.GONE, activity.termsText.getVisibility());
        // After setup the soft keyboard is expected to be shown, with focus on the code field.
        assertTrue(shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // The cast ties the test to LoginCodeController; its fields must hold the intent extras
        // unchanged.
        LoginCodeController controller = (LoginCodeController) activity.controller;
        assertEquals("r-1", controller.requestId);
        assertEquals(42L, controller.userId);
        assertEquals("+15550100", controller.phoneNumber);

        // An empty code is rejected in place: the field shows an error and nothing reaches the
        // receiver.
        activity.stateButton.performClick();
        assertNotNull(activity.editText.getError());
        assertTrue(heard.isEmpty());

        activity.editText.setText("123456");
        activity.stateButton.performClick();
        // A six-digit code switches the button to its signing-in text until the main looper runs.
        assertEquals(app.getString(R.string.dgts__signing_in), activity.stateButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sign in", activity.stateButton.getText().toString());
        // After idling, the button reads Sign in again, and the request's outcome has reached the
        // receiver once, as RESULT_CANCELED.
        assertEquals(List.of(Activity.RESULT_CANCELED), heard);
    }

    @Test
    public void confirmationCodeScreenRefusesAStartWithoutUserId() {
        ActivityController<LoginCodeActivity> controller = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent());
        // create runs onCreate, which calls finish before throwing, so the activity is finishing
        // even though creation failed.
        assertThrows(IllegalAccessError.class, controller::create);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void twitterScreenExplainsError269AndHandsResultsToTheLoginButton() {
        TwitterLoginActionBarActivity activity = Robolectric.buildActivity(TwitterLoginActionBarActivity.class,
                twitterIntent(269)).setup().get();
        // Error 269 swaps the permission title and text for the associated-with-Twitter strings.
        assertEquals(app.getString(R.string.dgts__associated_with_twitter_error), text(activity, R.id.dgts__permission_title));
        assertEquals(app.getString(R.string.dgts__associated_with_twitter_error_alternative),
                text(activity, R.id.dgts__permission_text));
        int accent = activity.getResources().getColor(R.color.accent_material_light);
        // PorterDuffColorFilter equality compares color and mode, so this checks a SRC_IN tint in
        // the accent color.
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_IN),
                ((ImageView) activity.findViewById(R.id.dgts__header_image)).getColorFilter());

        // A result for request code 140, even RESULT_OK, is expected to reach the receiver as
        // RESULT_CANCELED and finish the screen.
        activity.onActivityResult(140, Activity.RESULT_OK, new Intent());
        assertEquals(List.of(Activity.RESULT_CANCELED), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twitterScreenKeepsItsTextsForOtherErrorsAndRefusesAStartWithoutReceiver() {
        TwitterLoginActionBarActivity activity = Robolectric.buildActivity(TwitterLoginActionBarActivity.class,
                twitterIntent(32)).setup().get();
        // For error 32 the title stays the layout's default permission title, and the screen keeps
        // running.
        assertEquals(app.getString(R.string.dgts__permission_title), text(activity, R.id.dgts__permission_title));
        assertFalse(activity.isFinishing());

        Intent withoutReceiver = twitterIntent(269);
        // Removing only the receiver keeps every other extra as before, so the refusal comes from
        // the missing receiver alone.
        withoutReceiver.removeExtra("receiver");
        ActivityController<TwitterLoginActionBarActivity> refused = Robolectric.buildActivity(
                TwitterLoginActionBarActivity.class, withoutReceiver);
        assertThrows(IllegalAccessError.class, refused::create);
        assertTrue(refused.get().isFinishing());
    }
}
