package com.brasatia.stick;

/**
 * The Java half of the bridge to the game's C++: each method here is implemented in the game's
 * native library.
 */
class CppBridge {

    /**
     * Tells the game that the full-screen ad it asked for is over, or that none was shown.
     */
    static native void interstitialAdClosed();
}
