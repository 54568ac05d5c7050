/*
 * Wraps another embedded adapter factory so that configurations sharing a cache key get the same
 * adapter back instead of a new one. create looks the key up first and calls the delegate only on
 * a miss, then stores the result under that key. The key is the configuration's id, name or
 * server, depending on the policy given at construction, and a null key bypasses the cache
 * entirely. The debug flag is just held in a field here.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CachedEmbeddedAdAdapterFactory implements EmbeddedAdAdapterFactory {

    /**
     * Starts empty and is replaced by a new map holding the extra entry on each insertion rather
     * than being changed in place.
     */
    private Map<String, IEmbeddedAdapter> adAdapterCache;
    private final EmbeddedAdAdapterFactory delegate;
    private final AdAdapterCachePolicy cachePolicy;
    private boolean isDebug;

    public CachedEmbeddedAdAdapterFactory(EmbeddedAdAdapterFactory delegate, AdAdapterCachePolicy cachePolicy) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        Intrinsics.checkParameterIsNotNull(cachePolicy, "cachePolicy");
        this.delegate = delegate;
        this.cachePolicy = cachePolicy;
        this.adAdapterCache = MapsKt.emptyMap();
    }

    private final void cacheAdapter(AdSpaceConfiguration adSpaceConfiguration, IEmbeddedAdapter adAdapter) {
        String cacheKey = cacheKeyFor(adSpaceConfiguration);
        // A null key means nothing is stored, so later calls with the same configuration keep
        // reaching the delegate.
        if (cacheKey != null) {
            this.adAdapterCache = MapsKt.plus(this.adAdapterCache, TuplesKt.to(cacheKey, adAdapter));
        }
    }

    private final IEmbeddedAdapter findCachedAdapter(AdSpaceConfiguration adSpaceConfiguration) {
        String cacheKey = cacheKeyFor(adSpaceConfiguration);
        if (cacheKey != null) {
            return this.adAdapterCache.get(cacheKey);
        }
        return null;
    }

    @Override 
    public IEmbeddedAdapter create(AdTargetConfig adTargetConfig, AdSpaceConfiguration adSpaceConfiguration, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(adTargetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceConfiguration, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        IEmbeddedAdapter adapter = findCachedAdapter(adSpaceConfiguration);
        // Example: with the SERVER policy, two spaces on the same server both get the adapter
        // built for whichever was created first, including that first call's target config.
        if (adapter == null) {
            adapter = this.delegate.create(adTargetConfig, adSpaceConfiguration, customSegmentProperties);
            cacheAdapter(adSpaceConfiguration, adapter);
        }
        return adapter;
    }

    @Override 
    public boolean isDebug() {
        return this.isDebug;
    }

    @Override 
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    private final String cacheKeyFor(AdSpaceConfiguration adSpaceConfiguration) {
        switch (this.cachePolicy) {
            case ID:
                return adSpaceConfiguration.getId();
            case SPACE:
                return adSpaceConfiguration.getName();
            case SERVER:
                return adSpaceConfiguration.getServer();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
