/*
 * Resolves the ladder server address: release builds always get the production host, while other
 * builds read an override from the LADDER shared preferences, which setServerUrl writes.
 * getRestUrl then prefixes that host with https for release builds and http otherwise.
 */
package com.drabenex.preguntados.ladder.infrastructure.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.BuildConfig;

public final class LadderConnectionConfiguration {

    public static final String TEST_SERVER_URL = "ladder-staging.example";
    public static final String DEV_SERVER_URL = "ladder-dev.example";
    public static final String PROD_SERVER_URL = "ladder-prod.example";

    public static final LadderConnectionConfiguration INSTANCE = new LadderConnectionConfiguration();

    private static final String ladderSharedPreferencesName = "LADDER";
    private static final String urlKey = "LADDER_SERVER_URL";
    private static final String defaultDebugServerUrl = PROD_SERVER_URL;

    private LadderConnectionConfiguration() {
    }

    private final SharedPreferences getPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
        return context.getSharedPreferences(ladderSharedPreferencesName, 0);
    }

    // Compares the build type against "release"
    private final boolean isReleaseBuild() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }

    public static final String getServerUrl(Context context) {
        if (INSTANCE.isReleaseBuild()) {
            return PROD_SERVER_URL;
        }
        // With no saved override, non-release builds also get the production host.
        String string = INSTANCE.getPreferences(context).getString(urlKey, defaultDebugServerUrl);
        return string != null ? string : PROD_SERVER_URL;
    }

    public static final void setServerUrl(Context context, String newSocketUrl) {
        SharedPreferences preferences = INSTANCE.getPreferences(context);
        SharedPreferences.Editor prefEditor = preferences.edit();
        prefEditor.putString(urlKey, newSocketUrl);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // later getServerUrl sees the new value.
        prefEditor.apply();
    }

    public final String getRestUrl(Context context) {
        String originUrl = isReleaseBuild() ? "https" : "http";
        return originUrl + "://" + getServerUrl(context);
    }
}
