/*
 * Stand-in for Twitter Kit's callback (Twitter Kit is not served here): sign-in never succeeds,
 * so a failure is all it hears.
 */
package com.twitter.sdk.android.core;

public abstract class Callback {

    public abstract void failure(Exception exception);
}
