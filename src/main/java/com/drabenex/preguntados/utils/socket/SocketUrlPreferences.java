package com.drabenex.preguntados.utils.socket;

import android.content.SharedPreferences;

/**
 * Debug setting of the realtime socket: a proxy URL that, once enabled, replaces the socket URL
 * that the server hands out (SocketDebugActivity edits it, the realtime battle repository reads it).
 */
public class SocketUrlPreferences {

    private static final String PROXY_URL = "proxy_url";
    private static final String PROXY_ENABLED = "proxy_enabled";

    private final SharedPreferences preferences;

    public SocketUrlPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getProxyUrl() {
        return preferences.getString(PROXY_URL, "");
    }

    public void setProxyUrl(String proxyUrl) {
        preferences.edit().putString(PROXY_URL, proxyUrl).apply();
    }

    public boolean isProxyEnabled() {
        return preferences.getBoolean(PROXY_ENABLED, false);
    }

    public void setProxyEnabled(boolean enabled) {
        preferences.edit().putBoolean(PROXY_ENABLED, enabled).apply();
    }

    public String toSocketUrl(String socketUrl) {
        String proxyUrl = getProxyUrl();
        return isProxyEnabled() && !proxyUrl.isEmpty() ? proxyUrl : socketUrl;
    }
}
