/*
 * Static helpers: one maps an error code to its message through the error-code enum, and the other
 * asks the PackageManager whether a package is installed.
 */
package com.amazon.gear.androidclientlib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class Util {

    private final static String TAG = Util.class.getName();

    private Util() {
        throw new RuntimeException("This utility class isn't meant to be instantiated");
    }

    public static String getErrorReason(int errorCode) {
        return Constant.AdMobErrorCode.fromErrorCode(errorCode).getMessage();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; the exception is logged
     * and leaves info null, so the result is NO. With flags 0, no extra package details are
     * requested.
     */
    public static Constant.MShopInstallationStatus isPackageInstalled(Context ctx, String packageName) {
        PackageInfo info = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, String.format("%s not found", packageName));
        }

        if (info != null) {
            return Constant.MShopInstallationStatus.YES;
        } else {
            return Constant.MShopInstallationStatus.NO;
        }
    }

}
