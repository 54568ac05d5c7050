/*
 * Builds fullscreen ad spaces for the ad servers that the injected predicate accepts. The create
 * method asks the adapter factory for an adapter built from the target config, ad config and
 * segment properties. It then wraps that adapter in either a FullscreenAdSpaceV2 or a
 * FullscreenAdSpace, named after the ad config. setDebugMode stores the flag and forwards it to
 * the adapter factory.
 */
package com.drabenex.ads.core.space.infrastructure;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.FullscreenAdSpace;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.core.space.domain.adapter.AdAdapter;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.fullscreen.FullscreenAdSpaceV2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenAdSpaceFactory {
    private final AdAdapterFactory adAdapterFactory;
    private final Function1<String, Boolean> applies;
    private boolean isDebug;

    public FullscreenAdSpaceFactory(AdAdapterFactory adAdapterFactory, Function1<? super String, Boolean> applies) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        Intrinsics.checkParameterIsNotNull(applies, "applies");
        this.adAdapterFactory = adAdapterFactory;
        // The cast narrows the wildcard parameter type so that invoke can be called with a String
        // directly.
        this.applies = (Function1<String, Boolean>) applies;
    }

    public final boolean appliesFor(String adServer) {
        Intrinsics.checkParameterIsNotNull(adServer, "adServer");
        // Unboxes the predicate's Boolean result; a null return would throw here.
        return this.applies.invoke(adServer).booleanValue();
    }

    public final AdSpace create(FullscreenAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties, boolean useV2) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        AdAdapter adapter = this.adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);
        // The useV2 flag only chooses the space type; both branches receive the same adapter,
        // config name and target config.
        if (useV2) {
            return new FullscreenAdSpaceV2(adapter, adConfig.getName(), targetConfig);
        }
        return new FullscreenAdSpace(adapter, adConfig.getName(), targetConfig);
    }

    public final void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
        // Forwarding is needed because adapters come from adAdapterFactory, not from this class.
        this.adAdapterFactory.setDebug(isDebug);
    }
}
