/*
 * Stand-in for the Digits SDK's confirmation-code controller (sign-in is not served here).
 */
package com.digits.sdk.android;

import android.os.ResultReceiver;
import android.widget.EditText;

/**
 * The request fields are only kept here, while the Digits SDK's controller sends the code with
 * them to its service.
 */
class LoginCodeController extends DigitsController {
    final String requestId;
    final long userId;
    final String phoneNumber;

    LoginCodeController(ResultReceiver resultReceiver, StateButton stateButton, EditText editText,
                        String requestId, long userId, String phoneNumber) {
        super(resultReceiver, stateButton, editText);
        this.requestId = requestId;
        this.userId = userId;
        this.phoneNumber = phoneNumber;
    }
}
