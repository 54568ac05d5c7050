/*
 * Supplies the base URL for the ad-service HTTP clients through HostSupplier. The constructor sets
 * host to the PROD host name with an https scheme and a trailing slash. getHost returns that value
 * unchanged, and getHostname returns the bare name with no scheme or slash.
 */
package com.drabenex.ads;

import android.content.Context;

import com.drabenex.ads.manager.HostSupplier;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingUrl implements HostSupplier {

    public static final String PROXY = "proxy.example:4000/api/testads";
    public static final String STAGING = "api.platform-staging.example";
    public static final String PROD = "api.platform.example";
    public static final Companion Companion = new Companion(null);

    private final boolean isDebug;
    private final String host;

    public AdvertisingUrl(boolean isDebug, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.isDebug = isDebug;
        // Keep the trailing slash, because Retrofit's baseUrl throws an IllegalArgumentException
        // when the URL path does not end in "/".
        host = "https://api.platform.example/";
    }

    @Override
    public String getHost() {
        return host;
    }

    public final void saveUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
    }

    public final String getHostname() {
        return "api.platform.example";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
