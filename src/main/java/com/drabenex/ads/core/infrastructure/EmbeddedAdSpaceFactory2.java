/*
 * Builds embedded ad spaces for the ad servers its predicate accepts. create takes an adapter from
 * the adapter factory and wraps it in a new EmbeddedAdSpace2 named after the configuration, with
 * its own observer support. If the adapter factory is the caching wrapper, several spaces can
 * share one adapter. setDebugMode keeps the flag and passes it on to the adapter factory.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdSpace2;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmbeddedAdSpaceFactory2 implements IEmbeddedAdSpaceFactory {
    private final Function1<String, Boolean> applies;
    private boolean isDebug;
    private final EmbeddedAdAdapterFactory2 adAdapterFactory;

    @Override
    public boolean appliesFor(String adServer) {
        Intrinsics.checkParameterIsNotNull(adServer, "adServer");
        // The decision rests only on the predicate given to the constructor; this class adds no
        // rule of its own.
        return this.applies.invoke(adServer).booleanValue();
    }

    public EmbeddedAdSpaceFactory2(EmbeddedAdAdapterFactory2 embeddedAdAdapterFactory2, Function1<? super String, Boolean> applies) {
        Intrinsics.checkParameterIsNotNull(embeddedAdAdapterFactory2, "adAdapterFactory");
        Intrinsics.checkParameterIsNotNull(applies, "applies");
        this.adAdapterFactory = embeddedAdAdapterFactory2;
        this.applies = (Function1<String, Boolean>) applies;
    }

    @Override
    public AdSpace create(EmbeddedAdTargetConfig embeddedAdTargetConfig, AdSpaceConfiguration adSpaceConfiguration, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(embeddedAdTargetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceConfiguration, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        IEmbeddedAdapter adapter = this.adAdapterFactory.create(embeddedAdTargetConfig, adSpaceConfiguration, customSegmentProperties);
        // Giving each space a new ObservableSupport keeps each space's observers separate, even
        // when spaces share an adapter.
        return new EmbeddedAdSpace2(adapter, adSpaceConfiguration.getName(), embeddedAdTargetConfig, new com.drabenex.ads.core.utils.ObservableSupport<>());
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
        this.adAdapterFactory.setDebug(isDebug);
    }
}
