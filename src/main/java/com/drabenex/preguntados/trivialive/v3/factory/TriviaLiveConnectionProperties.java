/*
 * Works out the Trivia Live server addresses from a build type and, outside release, from a debug
 * URL kept in the TRIVIA_LIVE shared preferences. The build type "release" always yields the
 * production constants. Any other value splits the stored debug URL into scheme and host, then
 * rebuilds the HTTP and WebSocket URLs from them. setServerUrl writes that preference, so it
 * affects only non-release lookups made afterwards.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TriviaLiveConnectionProperties {
    public static final String defaultDebugServerUrl = "http://live-test.quiz.example";
    public static final String devServerUrl = "http://live-dev.quiz.example";
    public static final TriviaLiveConnectionProperties INSTANCE = new TriviaLiveConnectionProperties();
    private static final String prodHttpProtocol = "https";
    private static final String prodServerHost = "live.quiz.example";
    public static final String prodServerUrl = "https://live.quiz.example";
    private static final String prodWebSocketProtocol = "wss";
    public static final String testServerUrl = "http://live-test.quiz.example";
    private static final String urlKey = "DEBUG_URL_V2";

    private TriviaLiveConnectionProperties() {
    }

    private final String getDebugServerUrl(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; if the key was never set, the test URL is returned.
        String string = context.getSharedPreferences("TRIVIA_LIVE", 0).getString(urlKey, "http://live-test.quiz.example");
        if (string == null) {
            string = defaultDebugServerUrl;
        }
        Intrinsics.checkNotNullExpressionValue(string, "context.getSharedPrefere\u2026 ?: defaultDebugServerUrl");
        return string;
    }

    private final String getSchemeFromUrl(String url) {
        List<String> split = StringsKt.split(url, new String[]{"://"}, false, 0);
        if (split.size() > 1) {
            return CollectionsKt.first(split);
        }
        return "http";
    }

    private final String getScheme(String buildType, Context context) {
        if (isRelease(buildType)) {
            return prodHttpProtocol;
        }
        return getSchemeFromUrl(getDebugServerUrl(context));
    }

    private final boolean isRelease(String buildType) {
        // An exact, case-sensitive match, so "Release" and "debug" both take the debug-URL path.
        return Intrinsics.areEqual(buildType, "release");
    }

    private final String getHostFromUrl(String url) {
        List<String> split = StringsKt.split(url, new String[]{"://"}, false, 0);
        return (split.size() > 1 ? split.get(1) : CollectionsKt.first(split));
    }

    private final String getHost(String buildType, Context context) {
        if (isRelease(buildType)) {
            return prodServerHost;
        }
        return getHostFromUrl(getDebugServerUrl(context));
    }

    private final String getWebSocketScheme(String buildType, Context context) {
        if (isRelease(buildType)) {
            return prodWebSocketProtocol;
        }
        // Only a plain "http" debug scheme maps to "ws"; "https" or any other scheme becomes
        // "wss".
        if (Intrinsics.areEqual(getSchemeFromUrl(getDebugServerUrl(context)), "http")) {
            return "ws";
        }
        return prodWebSocketProtocol;
    }

    public static final String getServerUrl(String buildType, Context context) {
        Intrinsics.checkNotNullParameter(buildType, "buildType");
        Intrinsics.checkNotNullParameter(context, "context");
        if (INSTANCE.isRelease(buildType)) {
            return prodServerUrl;
        }
        return INSTANCE.getDebugServerUrl(context);
    }

    public static final void setServerUrl(Context context, String newUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newUrl, "newUrl");
        SharedPreferences.Editor edit = context.getSharedPreferences("TRIVIA_LIVE", 0).edit();
        edit.putString(urlKey, newUrl);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read in this process already sees newUrl.
        edit.apply();
    }

    public final String getHttpUrl$trivialive_release(String buildType, Context context) {
        Intrinsics.checkNotNullParameter(buildType, "buildType");
        Intrinsics.checkNotNullParameter(context, "context");
        return getScheme(buildType, context) + "://" + getHost(buildType, context);
    }

    public final String getWebSocketUrl$trivialive_release(String buildType, Context context) {
        Intrinsics.checkNotNullParameter(buildType, "buildType");
        Intrinsics.checkNotNullParameter(context, "context");
        return getWebSocketScheme(buildType, context) + "://" + getHost(buildType, context);
    }
}
