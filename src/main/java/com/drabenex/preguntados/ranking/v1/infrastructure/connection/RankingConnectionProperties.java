/*
 * Resolves which ranking server host and REST base URL to use, based on the build type. Release
 * builds always get the production host. Other builds read a host stored in private shared
 * preferences named "RANKING", and fall back to the dev host when nothing is stored. setServerUrl
 * writes that stored value, so it only has an effect in non-release builds.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.connection;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

public final class RankingConnectionProperties {
    public static final String devServerUrl = "ranking-dev.preguntados.drabenex.com";
    public static final String prodServerUrl = "ranking.preguntados.drabenex.com";

    private static final String defaultDebugServerUrl = devServerUrl;
    /**
     * Preference key that setServerUrl writes and resolveServerUrl reads; it must stay the same in
     * both for an override to take effect.
     */
    private static final String urlKey = "RANKING_DEBUG_URL_V1";

    public static final RankingConnectionProperties INSTANCE = new RankingConnectionProperties();

    private RankingConnectionProperties() {
    }

    public static final String getServerUrl(Context context) {
        return INSTANCE.resolveServerUrl(context);
    }

    /**
     * apply() persists asynchronously, but the in-memory preferences update at once, so a
     * following getServerUrl in the same process already returns newUrl.
     */
    public static final void setServerUrl(Context context, String newUrl) {
        SharedPreferences.Editor edit = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE).edit();
        edit.putString(urlKey, newUrl);
        edit.apply();
    }

    // Compares the build type with "release"
    private final boolean isReleaseBuild() {
        return Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "release");
    }

    // Release builds use the production server; other builds read a stored debug URL
    private final String resolveServerUrl(Context context) {
        if (isReleaseBuild()) {
            return prodServerUrl;
        }
        return context.getSharedPreferences("RANKING", Context.MODE_PRIVATE).getString(urlKey, defaultDebugServerUrl);
    }

    public final String getRestUrl(Context context) {
        if (isReleaseBuild()) {
            return "https://" + resolveServerUrl(context);
        }
        return "http://" + resolveServerUrl(context);
    }
}
