/*
 * Chooses the advertising API host. Release builds use the production host, while debug builds
 * read a host saved in local preferences under url_key and fall back to the staging host.
 */
package com.drabenex.preguntados.ads.manager.v2.infrastructure;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;

public final class AdvertisingUrl
{
    public static final String PROXY = "proxy.example:4000/api/testads";
    public static final String PROD = "api.platform.example";
    public static final String STAGING = "api.platform-staging.example";

    public static final AdvertisingUrl INSTANCE = new AdvertisingUrl();
    private static final LocalPreferencesImpl preferences = new LocalPreferencesImpl(AndroidComponentsFactory.provideApplication(), "advertising_url");

    private AdvertisingUrl() {
    }

    public static final String getUrl() {
        if (StaticConfiguration.isDebug()) {
            String url = preferences.getStringPreference("url_key", "api.platform-staging.example");

            // a proxy host is reached over plain http
            if (url.contains("proxy")) {
                return "http://" + url + "/";
            } else {
                return "https://" + url + "/";
            }
        } else {
            return "https://api.platform.example/";
        }
    }

    public static final String getHost() {
        // Returns the bare host without a scheme, using the same key, default and debug check as
        // getUrl.
        return StaticConfiguration.isDebug() ? preferences.getStringPreference("url_key", "api.platform-staging.example") : "api.platform.example";
    }

    /**
     * The saved value only changes getUrl and getHost in debug builds; release builds ignore it.
     */
    public static final void saveUrl(String url) {
        preferences.savePreference("url_key", url);
    }
}
