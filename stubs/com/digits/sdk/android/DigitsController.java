/*
 * Stand-in for the Digits SDK's screen controller (sign-in is not served here). An empty code is
 * refused on the screen; otherwise the button shows its progress, then the service's answer, a
 * failure here: the button starts over and the receiver hears it.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.EditText;

abstract class DigitsController {
    static final String EXTRA_ERROR = "login_error";

    final ResultReceiver resultReceiver;
    final StateButton sendButton;
    final EditText editText;

    DigitsController(ResultReceiver resultReceiver, StateButton sendButton, EditText editText) {
        this.resultReceiver = resultReceiver;
        this.sendButton = sendButton;
        this.editText = editText;
    }

    void executeRequest() {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError("Enter the code");
            return;
        }
        sendButton.showProgress();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sendButton.showStart();
                sendFailure(resultReceiver, "Sign-in is not available");
            }
        });
    }

    void resendCode() {
        sendFailure(resultReceiver, "No code can be sent");
    }

    static void sendFailure(ResultReceiver receiver, String message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ERROR, new DigitsException(message, 0));
        receiver.send(Activity.RESULT_CANCELED, bundle);
    }
}
