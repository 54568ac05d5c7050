/*
 * Resolves the game server host and its secure websocket URL. Release builds always use the
 * production host. Other builds read a host from the private TEAM_RUSH SharedPreferences and
 * default to the development host. setServerUrl overwrites that stored value.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.connection;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.BuildConfig;

public final class TeamRushConnectionProperties {

    private TeamRushConnectionProperties() {
    }

    private static final String urlKey = "TEAM_RUSH_URL_V1";

    public static final String devServerUrl = "dev.game-server.example";
    public static final String prodServerUrl = "game-server.example";

    private static final String defaultDebugServerUrl = devServerUrl;

    public static final TeamRushConnectionProperties INSTANCE = new TeamRushConnectionProperties();

    private String readServerUrl(Context context) {
        if (isReleaseBuild()) {
            return prodServerUrl;
        }
        // setServerUrl writes to this same preferences file and key, so a saved override takes
        // effect on the next read in non-release builds.
        SharedPreferences sharedPreferences = context.getSharedPreferences("TEAM_RUSH", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString(urlKey, defaultDebugServerUrl);
        return url;
    }

    private boolean isReleaseBuild() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }

    public static String getServerUrl(Context context) {
        return INSTANCE.readServerUrl(context);
    }

    public static void setServerUrl(Context context, String newUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TEAM_RUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(urlKey, newUrl);
        // apply writes asynchronously and does not block or report failure.
        edit.apply();
    }

    public final String getSocketUrl(Context context) {
        // The wss scheme is prepended to the bare host, so stored hosts are read without a scheme.
        // This is an instance method reached through INSTANCE, unlike the static getServerUrl.
        return "wss://" + readServerUrl(context);
    }
}
