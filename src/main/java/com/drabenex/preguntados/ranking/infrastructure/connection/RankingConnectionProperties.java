/*
 * Turns a build type and an optional stored override into the ranking server's host and REST base
 * URL. Release builds always use the production host. Other builds read the host from the private
 * "RANKING" shared preferences and fall back to the dev host when none is stored. setServerUrl
 * writes that override, and getServerUrl and getRestUrl read it again on every call, so a change
 * shows up on the next call.
 */
package com.drabenex.preguntados.ranking.infrastructure.connection;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.BuildConfig;

public final class RankingConnectionProperties {

    public static final RankingConnectionProperties INSTANCE = new RankingConnectionProperties();

    public static final String devServerUrl = "dev.leaderboard.example";
    public static final String prodServerUrl = "leaderboard.example";

    private static final String urlKey = "RANKING_DEBUG_URL_V1";
    private static final String defaultDebugServerUrl = devServerUrl;

    private RankingConnectionProperties() {
    }

    /**
     * Release builds return before the preferences are read, so any override saved by setServerUrl
     * has no effect there.
     */
    private final String resolveServerUrl(Context context) {
        if (isReleaseBuild()) {
            return prodServerUrl;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString(urlKey, defaultDebugServerUrl);
        return url;
    }

    public static final String getServerUrl(Context context) {
        return RankingConnectionProperties.INSTANCE.resolveServerUrl(context);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the next getServerUrl already sees newUrl. Per Android, putting null removes the key, so the
     * dev default comes back.
     */
    public static final void setServerUrl(Context context, String newUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(urlKey, newUrl);
        editor.apply();
    }

    public final String getRestUrl(Context context) {
        if (isReleaseBuild()) {
            return "https://" + resolveServerUrl(context);
        }
        return "http://" + resolveServerUrl(context);
    }

    // Compares the build type with "release".
    private final boolean isReleaseBuild() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }

}
