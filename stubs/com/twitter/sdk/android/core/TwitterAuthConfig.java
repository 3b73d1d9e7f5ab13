/*
 * Stand-in for Twitter Kit's app credentials (Twitter Kit is not served here; sign-in never
 * succeeds, so they are never sent).
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
