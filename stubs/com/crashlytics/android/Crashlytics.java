/*
 * Stand-in for the Crashlytics kit (crash reporting is not served here): nothing is reported.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
