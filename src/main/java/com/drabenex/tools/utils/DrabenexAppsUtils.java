package com.drabenex.tools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drabenex.tools.IApplicationMarket;

/**
 * The maker's other games as the "more free games" row offers them, each named by its package prefix: whether the
 * running app is that game, the package of its free (lite) edition, whether the app's market sells it, and starting
 * it, or its market page when it is not installed.
 */
public class DrabenexAppsUtils {

    private static final String LITE_SUFFIX = "lite";

    public static boolean isThisApp(Context context, String gamePrefix) {
        return context.getPackageName().startsWith(gamePrefix);
    }

    /** A prefix that ends with a dot is completed with the lite edition's name; another is the package itself. */
    public static String getLitePackage(String gamePrefix) {
        return gamePrefix.endsWith(".") ? gamePrefix + LITE_SUFFIX : gamePrefix;
    }

    /** A package is available where the app's market has pages to send the player to. */
    public static boolean isAvailable(IApplicationMarket applicationMarket, String packageName) {
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(applicationMarket.getMarketPrefix());
    }

    public static void runOrGoToMarket(Activity activity, String gamePrefix) {
        String packageName = getLitePackage(gamePrefix);
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            IApplicationMarket market = (IApplicationMarket) activity.getApplication();
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(market.getMarketPrefix() + packageName));
        }
        try {
            activity.startActivity(launch);
        } catch (ActivityNotFoundException e) {
            // No store on the device: nothing to open.
        }
    }
}
