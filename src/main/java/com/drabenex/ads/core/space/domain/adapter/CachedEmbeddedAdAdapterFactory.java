/*
 * Wraps another EmbeddedAdAdapterFactory and memoizes the adapters it creates, keyed by the
 * BasicAdAdapterConfiguration derived from each ad space configuration. create looks that key up
 * first and calls the delegate only on a miss, storing the result so later requests with an equal
 * configuration share one adapter instance. The debug flag is held in this object only.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.AdSpaceConfigurationKt;
import com.drabenex.ads.core.config.domain.BasicAdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

public final class CachedEmbeddedAdAdapterFactory implements EmbeddedAdAdapterFactory {
    private final EmbeddedAdAdapterFactory delegate;
    /**
     * Replaced rather than mutated: each insert builds a new map with MapsKt.plus, so a caller
     * still holding the previous map never sees it change. Starts empty.
     */
    private Map<BasicAdAdapterConfiguration, ? extends IEmbeddedAdapter> adAdapterCache;
    private boolean isDebug;

    public CachedEmbeddedAdAdapterFactory(EmbeddedAdAdapterFactory delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
        this.adAdapterCache = MapsKt.emptyMap();
    }

    private final void cacheAdapter(BasicAdAdapterConfiguration configuration, IEmbeddedAdapter adapter) {
        this.adAdapterCache = MapsKt.plus(this.adAdapterCache, TuplesKt.to(configuration, adapter));
    }

    private final IEmbeddedAdapter findCachedAdapter(BasicAdAdapterConfiguration configuration) {
        // Returns null when no adapter was stored under an equal key, which create treats as a
        // miss.
        return this.adAdapterCache.get(configuration);
    }

    @Override
    public IEmbeddedAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfiguration, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfiguration, "adConfiguration");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        // Only this derived key decides reuse, so targetConfig and customSegmentProperties are
        // ignored on a hit: a second call with an equal configuration but a different target gets
        // the adapter built for the first target.
        BasicAdAdapterConfiguration configuration = AdSpaceConfigurationKt.toBasicAdAdapterConfiguration(adConfiguration);
        IEmbeddedAdapter cachedAdapter = findCachedAdapter(configuration);
        if (cachedAdapter != null) {
            return cachedAdapter;
        } else {
            IEmbeddedAdapter newAdapter = delegate.create(targetConfig, adConfiguration, customSegmentProperties);
            cacheAdapter(configuration, newAdapter);
            return newAdapter;
        }
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public void setDebug(boolean debug) {
        isDebug = debug;
    }
}
