/*
 * Chooses the advertising API host and base URL. Non-debug builds always use PROD over HTTPS.
 * Debug builds read a host from a private shared preferences file, defaulting to STAGING, and
 * saveUrl can overwrite that host. getHost returns the bare host, while getUrl adds a scheme and a
 * trailing slash.
 */
package com.drabenex.preguntados.ads.manager.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.ads.preferences.LocalAdPreferences;
import com.drabenex.preguntados.ads.preferences.SharedAdPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdvertisingUrl {
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    private static final String PREFERENCE_NAME = "advertising_url";
    private static final String URL_KEY = "url_key";

    private final LocalAdPreferences preference;
    private final boolean isDebug;

    public static final String PROXY = "proxy.example:4000/api/testads";
    public static final String PROD =  "api.platform.example";
    public static final String STAGING =  "api.platform-staging.example";

    public static final Companion Companion = new Companion(null);

    public AdvertisingUrl(boolean isDebug, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.isDebug = isDebug;
        preference = new SharedAdPreferences(context, PREFERENCE_NAME);
    }

    public final String getHost() {
        if (isDebug) {
            String url = preference.getStringPreference(URL_KEY, STAGING);
            Intrinsics.checkExpressionValueIsNotNull(url, "preference.getStringPreference(URL_KEY, STAGING)");
            return url;
        } else {
            return PROD;
        }
    }

    public final String getUrl() {
        if(isDebug) {
            String url = preference.getStringPreference(URL_KEY, STAGING);
            Intrinsics.checkExpressionValueIsNotNull(url, "url");
            // The debug proxy is only reachable over plain HTTP
            if (StringsKt.contains((CharSequence) url, (CharSequence) "proxy", false)) {
                return HTTP + url + '/';
            } else {
                return HTTPS + url + '/';
            }
        } else {
            return HTTPS + PROD + '/';
        }
    }

    /**
     * Pass the value without a scheme or trailing slash, because getUrl adds both. The stored
     * value is only read when isDebug is true.
     */
    public final void saveUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        preference.savePreference(URL_KEY, url);
    }

    public static final class Companion {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
