/*
 * Stand-in for the Digits SDK's bundle check (sign-in is not served here).
 */
package com.digits.sdk.android;

import android.os.Bundle;

class BundleManager {

    static boolean assertContains(Bundle bundle, String... keys) {
        if (bundle == null) {
            return false;
        }
        for (String key : keys) {
            if (!bundle.containsKey(key)) {
                return false;
            }
        }
        return true;
    }
}
