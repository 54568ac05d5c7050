// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics/Fabric, not served): only the static
// log calls the app makes; each goes to the Fabric kit's logger (stubs/io/fabric), nothing is uploaded.
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Fabric.getLogger().i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Fabric.getLogger().e(TAG, String.valueOf(throwable), throwable);
    }
}
