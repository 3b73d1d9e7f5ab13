/*
 * Stand-in for the Digits SDK's error (sign-in is not served here).
 */
package com.digits.sdk.android;

public class DigitsException extends RuntimeException {
    private final int errorCode;

    public DigitsException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
