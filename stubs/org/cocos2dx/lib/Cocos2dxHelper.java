/*
 * Stand-in for the cocos2d-x engine's helper (the engine is not rebuilt here): it keeps the
 * engine's activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity;

    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
