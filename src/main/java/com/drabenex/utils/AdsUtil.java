/*
 * Static helpers for ad-related code that read the device's display metrics, screen size class and
 * the app's own version name from a Context.
 */
package com.drabenex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.TypedValue;

public class AdsUtil {

    public static int dpToPx(Context context, int dp) {
        // Scales by display density and rounds to the nearest integer; for example, 16dp at
        // density 2.0 gives 32px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static String getAppVersion(Context context) {
        String version = "";
        try {
            // Reads versionName for the app's own package; if that lookup throws
            // NameNotFoundException, the method returns the empty string.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
        }
        return version;
    }

    public static String getPlainAppVersion(Context context) {
        String plainVersionName = getAppVersion(context);

        // Sanitize version name
        int indexOfRC = plainVersionName.indexOf("RC");
        // Requires index above 0, so a name beginning with "RC" is left whole. For example,
        // "2.3.1RC2" becomes "2.3.1".
        if (indexOfRC > 0) {
            // RC or Release Candidate
            plainVersionName = plainVersionName.substring(0, indexOfRC);
        } else {
            // The hyphen is only checked when no "RC" was cut; for example, "2.3.1-beta" becomes
            // "2.3.1".
            int hyphen = plainVersionName.indexOf('-');
            if (hyphen > 0) {
                // Drop the suffix after the hyphen
                plainVersionName = plainVersionName.substring(0, hyphen);
            }
        }

        return plainVersionName;
    }

    public static boolean isTablet(Context pContext) {
        Boolean isXLargeScreen = (pContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        Boolean isLargeScreen = (pContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Both large and extra-large screen layouts count as tablets; small and normal layouts do
        // not.
        return isXLargeScreen || isLargeScreen;
    }
}
