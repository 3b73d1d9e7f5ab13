/*
 * Stand-in for the Digits SDK's base activity (sign-in is not served here): it shows the layout,
 * refuses a start without the extras it needs, and wires the views to the controller.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

abstract class DigitsActivity extends Activity {
    DigitsController controller;

    abstract DigitsController init(Bundle extras);

    abstract int getLayoutId();

    abstract boolean isValid(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        final Bundle extras = getIntent().getExtras();
        if (!isValid(extras)) {
            finish();
            throw new IllegalAccessError("This activity can only be started from Digits");
        }
        controller = init(extras);
    }

    void setUpPhoneEditText(EditText editText) {
        editText.requestFocus();
    }

    void setUpSendButton(StateButton stateButton) {
        stateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.executeRequest();
            }
        });
    }

    void setUpTermsText(TextView termsText) {
        // The terms stay as the layout shows them.
    }

    void setUpResendText(TextView resendText) {
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.resendCode();
            }
        });
    }
}
