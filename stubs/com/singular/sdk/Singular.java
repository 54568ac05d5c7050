// Stand-in for the Singular attribution SDK (com.singular.sdk, not served by the registry): only the members the app calls.
// It sends nothing anywhere; it keeps the configuration and the custom user id that the app sets, so a run can read them.
package com.singular.sdk;

import android.content.Context;

public final class Singular {
    private static SingularConfig config;
    private static String customUserId;
    private static String installReferrer;

    private Singular() {
    }

    public static synchronized boolean init(Context context, SingularConfig singularConfig) {
        if (context == null || singularConfig == null) {
            return false;
        }
        config = singularConfig;
        return true;
    }

    public static synchronized void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public static synchronized void unsetCustomUserId() {
        customUserId = null;
    }

    static synchronized void setInstallReferrer(String referrer) {
        installReferrer = referrer;
    }

    public static synchronized boolean isInitialized() {
        return config != null;
    }

    public static synchronized String getCustomUserId() {
        return customUserId;
    }

    public static synchronized String getInstallReferrer() {
        return installReferrer;
    }
}
