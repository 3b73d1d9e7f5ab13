/*
 * Confirmation-code screen for logging in. It reuses the confirmation layout, relabels the send
 * button for signing in, hides the terms text and hands the entered code to a LoginCodeController
 * built from the launching intent's extras. isValid lists the extras that the controller relies
 * on.
 */
package com.digits.sdk.android;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.fabric.sdk.android.services.common.CommonUtils;

public class LoginCodeActivity extends DigitsActivity {
    EditText editText;
    StateButton stateButton;
    TextView termsText;

    @Override
    DigitsController init(Bundle extras) {
        editText = findViewById(R.id.dgts__confirmationEditText);
        stateButton = findViewById(R.id.dgts__createAccount);
        termsText = findViewById(R.id.dgts__termsTextCreateAccount);
        final TextView resendView = findViewById(R.id.dgts__resendConfirmation);

        // The controller is built after the views are found because it takes stateButton and
        // editText; the setup calls run afterward.
        controller = initController(extras);
        setUpPhoneEditText(editText);
        setUpSendButton(stateButton);
        setUpTermsText(termsText);
        setUpResendText(resendView);

        CommonUtils.openKeyboard(this, editText);
        return controller;
    }

    DigitsController initController(Bundle extras) {
        // isValid does not check phone_number, so it may be null here.
        return new LoginCodeController(
                extras.<ResultReceiver>getParcelable("receiver"),
                stateButton,
                editText,
                extras.getString("request_id"),
                extras.getLong("user_id"),
                extras.getString("phone_number")
        );
    }

    @Override
    void setUpTermsText(TextView termsText) {
        // override to disable
        termsText.setVisibility(View.GONE);
    }

    @Override
    void setUpSendButton(StateButton stateButton) {
        // Labels are set and showStart is called before the base setup runs.
        stateButton.setStatesText(R.string.dgts__sign_in, R.string.dgts__signing_in,
                R.string.dgts__sign_in);
        stateButton.showStart();
        super.setUpSendButton(stateButton);
    }


    @Override
    int getLayoutId() {
        return R.layout.dgts__activity_confirmation;
    }

    @Override
    boolean isValid(Bundle bundle) {
        // Requires receiver, request_id and user_id; phone_number is optional.
        return BundleManager.assertContains(bundle, "receiver",
                "request_id", "user_id");
    }
}
