/*
 * Stand-in for the Digits SDK's theme helper (sign-in is not served here).
 */
package com.digits.sdk.android;

import android.content.res.Resources;
import android.util.TypedValue;

class ThemeUtils {

    /** The theme's accent colour. */
    static int getAccentColor(Resources res, Resources.Theme theme) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(R.attr.colorAccent, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return res.getColor(value.resourceId);
    }
}
