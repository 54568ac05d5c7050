/*
 * Static Android helpers. One set reads the installed app's version name and trims its suffix.
 * Others convert dp to pixels, detect large screens by layout size class, and divide a Long by
 * ten.
 */
package com.drabenex.ads.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

public class AdsUtil {
    public static String getAppVersion(Context context) {
        String version;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields an empty version instead of an exception.
            version = "";
        }
        return version;
    }

    public static String getPlainAppVersion(Context context) {
        String version = getAppVersion(context);

        // Cuts at the first "RC" when it is past index 0, otherwise at the first dash past index
        // 0; e.g. "5.2.0RC3" and "5.2.0-beta" both give "5.2.0", while "5.2.0" is unchanged.
        int RCIndex = version.indexOf("RC");
        if (RCIndex > 0) {
            version = version.substring(0, RCIndex);
        } else {
            int dashIndex = version.indexOf('-');
            if (dashIndex > 0) {
                version = version.substring(0, dashIndex);
            }
        }

        return version;
    }

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // applyDimension multiplies dp by the display density, and rounding gives the nearest
        // pixel; e.g. 10 dp at density 2.75 is 27.5, which becomes 28.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        return px;
    }

    public static boolean isTablet(Context context) {

        // Masks the screenLayout size bits; only the large and xlarge classes count as a tablet,
        // while small and normal do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        if (xlarge || large) {
            return true;
        } else {
            return false;
        }
    }

    public static Long getMillis(Long lollipopMillis) {
        // Integer division truncates, e.g. 1999 becomes 199.
        return lollipopMillis / 10;
    }
}
