/*
 * Builds embedded ad spaces for the ad servers that the injected predicate accepts. The create
 * method first asks the adapter factory for an adapter built from the target config, ad config and
 * segment properties. It then wraps that adapter in an EmbeddedAdSpace named after the ad config,
 * together with a new ObservableSupport. setDebugMode stores the flag and forwards it to the
 * adapter factory.
 */
package com.drabenex.ads.core.space.infrastructure;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdSpace;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmbeddedAdSpaceFactory implements IEmbeddedAdSpaceFactory {
    private final EmbeddedAdAdapterFactory adAdapterFactory;
    private final Function1<String, Boolean> applies;
    private boolean isDebug;

    public EmbeddedAdSpaceFactory(EmbeddedAdAdapterFactory adAdapterFactory, Function1<? super String, Boolean> applies) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        Intrinsics.checkParameterIsNotNull(applies, "applies");
        this.adAdapterFactory = adAdapterFactory;
        // The cast narrows the wildcard parameter type so that invoke can be called with a String
        // directly.
        this.applies = (Function1<String, Boolean>) applies;
    }

    @Override
    public boolean appliesFor(String adServer) {
        Intrinsics.checkParameterIsNotNull(adServer, "adServer");
        // Unboxes the predicate's Boolean result; a null return would throw here.
        return this.applies.invoke(adServer).booleanValue();
    }

    @Override
    public AdSpace create(EmbeddedAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        IEmbeddedAdapter adapter = this.adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);
        // Each call creates its own ObservableSupport, so observers are not shared between spaces.
        return new EmbeddedAdSpace(adapter, adConfig.getName(), targetConfig, new com.drabenex.ads.core.utils.ObservableSupport<>());
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
        // Forwarding is needed because adapters come from adAdapterFactory, not from this class.
        this.adAdapterFactory.setDebug(isDebug);
    }
}
