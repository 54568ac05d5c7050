/*
 * Builds embedded ad spaces and answers whether an ad server name is handled, by asking the
 * predicate injected at construction. create delegates adapter construction to the adapter
 * factory, then wraps that adapter in an EmbeddedAdSpaceV2 along with the configuration's name and
 * the target config. setDebugMode stores the flag and forwards it to the adapter factory.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.banner;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.domain.adapter.banner.IEmbeddedAdapterV2;
import com.drabenex.ads.core.space.domain.banner.EmbeddedAdSpaceV2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmbeddedAdSpaceFactoryV2 implements IEmbeddedAdSpaceFactory {
    private final Function1<String, Boolean> applies;
    private final EmbeddedAdAdapterFactoryV2 adAdapterFactory;
    /**
     * Last value passed to setDebugMode.
     */
    private boolean isDebug;

    public EmbeddedAdSpaceFactoryV2(EmbeddedAdAdapterFactoryV2 adAdapterFactory, Function1<? super String, Boolean> applies) {
        Intrinsics.checkParameterIsNotNull((Object) adAdapterFactory, "adAdapterFactory");
        Intrinsics.checkParameterIsNotNull((Object) applies, "applies");
        this.adAdapterFactory = adAdapterFactory;
        // The cast narrows Function1<? super String, Boolean> to Function1<String, Boolean>. It is
        // unchecked but holds, because a function that accepts a supertype of String also accepts
        // a String.
        this.applies = (Function1<String, Boolean>) applies;
    }

    @Override
    public boolean appliesFor(String adServer) {
        Intrinsics.checkParameterIsNotNull((Object) adServer, "adServer");
        // Unboxes the predicate's result, so a null Boolean from the predicate would throw
        // NullPointerException here.
        return applies.invoke(adServer).booleanValue();
    }

    @Override
    public AdSpace create(EmbeddedAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull((Object) targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull((Object) adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull((Object) customSegmentProperties, "customSegmentProperties");
        IEmbeddedAdapterV2 adapter = this.adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);
        // Each call builds a new ObservableSupport instance for the space it returns, rather than
        // sharing one between spaces.
        return new EmbeddedAdSpaceV2(adapter, adConfig.getName(), targetConfig, new com.drabenex.ads.core.utils.ObservableSupport<>());
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
        // The same flag goes to the adapter factory, so later create calls use a factory whose
        // debug setting matches this one.
        this.adAdapterFactory.setDebug(isDebug);
    }
}
