/*
 * Stand-in for the Crashlytics NDK kit (crash reporting is not served here): nothing is reported.
 */
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
