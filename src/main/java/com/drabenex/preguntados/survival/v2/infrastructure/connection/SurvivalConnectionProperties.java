/*
 * Works out where the survival server lives. Release builds always use prodServerUrl over https
 * and wss. Other builds read a host from the private "SURVIVAL" preferences, fall back to
 * devServerUrl, and use plain http and ws. setServerUrl writes that same preference, so it changes
 * the host only outside release builds.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.connection;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.survival.BuildConfig;

public final class SurvivalConnectionProperties {

    public static final String devServerUrl = "test-server.example";
    public static final String prodServerUrl = "main-server.example";
    private static final String urlKey = "SURVIVAL_DEBUG_URL_V1";
    private static final String defaultDebugServerUrl = devServerUrl;

    public static final SurvivalConnectionProperties INSTANCE = new SurvivalConnectionProperties();

    private SurvivalConnectionProperties() {
    }

    private String resolveServerUrl(Context context) {
        if (isReleaseBuild()) {
            return prodServerUrl;
        }
        return context.getSharedPreferences("SURVIVAL", Context.MODE_PRIVATE).getString(urlKey, defaultDebugServerUrl);
    }

    public static String getServerUrl(Context context) {
        return INSTANCE.resolveServerUrl(context);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next getServerUrl call already sees newUrl.
     */
    public static void setServerUrl(Context context, String newUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SURVIVAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(urlKey, newUrl);
        editor.apply();
    }

    /**
     * The scheme is chosen separately from the host, so a host saved through setServerUrl must not
     * carry its own scheme.
     */
    public final String getRestUrl(Context context) {
        if (isReleaseBuild()) {
            return "https://" + resolveServerUrl(context);
        }
        return "http://" + resolveServerUrl(context);
    }

    public final String getSocketUrl(Context context) {
        if (isReleaseBuild()) {
            return "wss://" + resolveServerUrl(context);
        }
        return "ws://" + resolveServerUrl(context);
    }

    // The build type is inlined at compile time
    private boolean isReleaseBuild() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }
}
