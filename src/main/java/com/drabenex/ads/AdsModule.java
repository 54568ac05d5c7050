/*
 * Gives static entry points for ads. getAdProvider hands out a DummyAdProvider. Both refresh
 * methods return an a0 built from false. init passes its object arguments to m.b and stores
 * nothing, and updateConfiguration has an empty body.
 */
package com.drabenex.ads;

import android.app.Application;
import android.content.Context;

import com.drabenex.ads.core.domain.AdProvider;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;

import f.b.a0;

import g.f0.d.m;

public final class AdsModule {
    public static final String CAPPING_SHARED_PREFERENCES_NAME = "ad_display_metrics";
    public static final AdsModule INSTANCE = new AdsModule();

    private AdsModule() {
    }

    public static final AdProvider getAdProvider(Context context) {
        m.b(context, "context");
        // A new provider is made on every call; context is only passed to m.b.
        return new DummyAdProvider();
    }

    public static final a0<Boolean> refresh() {
        // Builds the same value as refreshInvalidatingCache, so callers see no difference between
        // the two.
        a0<Boolean> b = a0.b(false);
        m.a((Object) b, "Single.just(false)");
        return b;
    }

    public static final a0<Boolean> refreshInvalidatingCache() {
        a0<Boolean> b = a0.b(false);
        m.a((Object) b, "Single.just(false)");
        return b;
    }

    /**
     * enableMediator is a primitive and is not passed to m.b; none of the arguments are kept.
     */
    public static final void init(Application application, boolean enableMediator, UserDetails userDetails, CustomSegmentProperties customSegmentProperties) {
        m.b(application, "application");
        m.b(userDetails, "userDetails");
        m.b(customSegmentProperties, "customSegmentProperties");
    }

    public static final void updateConfiguration() {
    }
}
