/*
 * Resolves the ranking server host and REST base URL. Release builds always use the production
 * host. Other builds read a host override from the private "RANKING" SharedPreferences under the
 * key that setServerUrl writes, and fall back to the production host when none is stored.
 * getRestUrl then adds an https prefix for release builds and an http prefix otherwise.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.connection;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

public final class RankingConnectionProperties {
    private static final String defaultDebugServerUrl = "ranking.prod.service.example";
    public static final String devServerUrl = "ranking.dev.service.example";
    public static final RankingConnectionProperties INSTANCE = new RankingConnectionProperties();
    public static final String prodServerUrl = "ranking.prod.service.example";
    public static final String testServerUrl = "ranking.stg.service.example";
    private static final String urlKey = "RANKING_DEBUG_URL_V2";

    private RankingConnectionProperties() {
    }

    private final String resolveServerUrl(Context context) {
        if (isReleaseBuild()) {
            return "ranking.prod.service.example";
        }
        // Reads the same key that setServerUrl writes. With no stored value the default debug host
        // is returned, and that host is the same as the production host.
        String url = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE).getString("RANKING_DEBUG_URL_V2", defaultDebugServerUrl);
        if (url != null) {
            return url;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Compares the build type with "release"; the stored debug URL is only used otherwise.
    private final boolean isReleaseBuild() {
        return Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "release");
    }

    public static final String getServerUrl(Context context) {
        return INSTANCE.resolveServerUrl(context);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * getServerUrl call right after already sees newUrl. Release builds ignore this stored value.
     */
    public static final void setServerUrl(Context context, String newUrl) {
        SharedPreferences.Editor edit = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE).edit();
        edit.putString(urlKey, newUrl);
        edit.apply();
    }

    public final String getRestUrl(Context context) {
        if (isReleaseBuild()) {
            return "https://" + resolveServerUrl(context);
        }
        return "http://" + resolveServerUrl(context);
    }
}
