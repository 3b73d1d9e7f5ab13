/*
 * Stand-in for the Digits SDK's state button (sign-in is not served here): it shows the text of
 * its state.
 */
package com.digits.sdk.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class StateButton extends Button {
    private int startText;
    private int progressText;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setStatesText(int startResId, int progressResId, int finishResId) {
        startText = startResId;
        progressText = progressResId;
    }

    void showStart() {
        setText(startText);
        setEnabled(true);
    }

    void showProgress() {
        setText(progressText);
        setEnabled(false);
    }
}
