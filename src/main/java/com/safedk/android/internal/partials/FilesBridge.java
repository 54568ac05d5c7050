/*
 * Decides, per package key, whether file operations are allowed; the per-package file bridges in
 * this package call it before every gated file operation.
 */
package com.safedk.android.internal.partials;

import android.os.Handler;
import android.os.Looper;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.reporters.ErrorReporter;
import com.safedk.android.utils.BlockedFeatureNotifier;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SdksMapping;

public class FilesBridge {

    private static final String logTag = "SafeDKFiles";
    private static final String emptyString = "";

    /**
     * Access starts as allowed, and only a configuration from SafeDK.getInstance() can turn it
     * off. With no instance, the flag stays true and the && below short-circuits. A refusal posts
     * a BlockedFeatureNotifier to the main looper when shouldNotifyBlockedFeature says so.
     */
    public static boolean isFilesEnabled(String sdkPackage) {
        boolean enabled = true;
        try {
            if (SafeDK.getInstance() != null) {
                enabled = SafeDK.getInstance().getSdkConfiguration(sdkPackage).isFilesEnabled();
            }
            Logger.d(SdksMapping.getSdkNameByPackage(sdkPackage) + "Files", "Files enabled = " + enabled);
            if (!enabled && SafeDK.getInstance().shouldNotifyBlockedFeature()) {
                new Handler(Looper.getMainLooper()).post(new BlockedFeatureNotifier(sdkPackage, "files"));
            }
            return enabled;
        } catch (Throwable throwable) {
            // Any Throwable during the lookup is logged and reported, and the call falls back to
            // allowing file access.
            boolean defaultEnabled = true;
            Logger.e(logTag, "Failed to retrieve AdColony toggle", throwable);
            new ErrorReporter().reportException(throwable);
            return defaultEnabled;
        }
    }
}
