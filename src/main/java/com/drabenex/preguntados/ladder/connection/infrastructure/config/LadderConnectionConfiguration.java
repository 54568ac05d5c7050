/*
 * Chooses the ladder server host. Release builds always use the production host. Other builds read
 * an override from the "LADDER" shared preferences and fall back to the dev host. getRestUrl adds
 * the scheme: https for release and http otherwise.
 */
package com.drabenex.preguntados.ladder.connection.infrastructure.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

public final class LadderConnectionConfiguration {

    public static final String DEV_SERVER_URL = "ladder-dev.game.example";
    public static final String PROD_SERVER_URL = "ladder.game.example";
    private static final String defaultDebugServerUrl = DEV_SERVER_URL;
    private static final String ladderSharedPreferencesName = "LADDER";
    private static final String urlKey = "LADDER_SERVER_URL";
    public static final LadderConnectionConfiguration INSTANCE = new LadderConnectionConfiguration();

    private LadderConnectionConfiguration() {
    }

    public static String getServerUrl(Context context) {
        String defaultUrl;

        if (INSTANCE.isReleaseBuild()) {
            defaultUrl = PROD_SERVER_URL;
        } else {
            SharedPreferences sharedPreferences = INSTANCE.getPreferences(context);
            // getString returns the dev host when the key is absent, and the null check below also
            // covers a stored null.
            defaultUrl = sharedPreferences.getString(urlKey, defaultDebugServerUrl);
            if (defaultUrl == null) {
                defaultUrl = defaultDebugServerUrl;
            }
        }

        return defaultUrl;
    }

    /**
     * Writes asynchronously through apply. In release builds getServerUrl ignores the stored
     * value, so this only affects other build types.
     */
    public static void setServerUrl(Context context, String newSocketUrl) {
        SharedPreferences sharedPreferences = INSTANCE.getPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(urlKey, newSocketUrl);
        editor.apply();
    }

    public final String getRestUrl(Context context) {
        return isReleaseBuild() ? "https://" + getServerUrl(context) : "http://" + getServerUrl(context);
    }

    private final SharedPreferences getPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE, so the preferences file is readable only by this app.
        return context.getSharedPreferences(ladderSharedPreferencesName, 0);
    }

    private final boolean isReleaseBuild() {
        // Intrinsics.areEqual is a null-safe equals, so a null build type counts as not release.
        return Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "release");
    }
}
