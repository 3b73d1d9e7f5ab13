/*
 * Stand-in for the game's native library, the C++ half of CppBridge (not in this repo). Under
 * Robolectric a shadow takes native code's place; src/test/resources/robolectric.properties
 * names it.
 */
package com.brasatia.stick;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.brasatia.stick.CppBridge")
public class ShadowCppBridge {
    /** How many times the game was told that an ad closed. */
    public static int interstitialAdClosedCalls;

    @Implementation
    protected static void interstitialAdClosed() {
        interstitialAdClosedCalls++;
        System.out.println("game: interstitialAdClosed (" + interstitialAdClosedCalls + ")");
    }
}
