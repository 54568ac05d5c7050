/*
 * Wraps another adapter factory so that create can return an adapter it already built instead of
 * building a new one each time. The cache policy picks a key from the space configuration: its id,
 * its name or its server. On a hit, create returns the stored adapter. On a miss, it asks the
 * delegate and stores the result under that key. The cache is a read-only map that is replaced by
 * a new map on every insert.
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

public final class CachedEmbeddedAdAdapterFactory2 implements EmbeddedAdAdapterFactory2 {

    private final EmbeddedAdAdapterFactory2 delegate;
    private final AdAdapterCachePolicy cachePolicy;
    /**
     * Starts empty and entries are never removed, so an adapter stays cached for as long as this
     * wrapper exists.
     */
    private Map<String, IEmbeddedAdapter> adAdapterCache;
    private boolean isDebug;

    public CachedEmbeddedAdAdapterFactory2(EmbeddedAdAdapterFactory2 delegate, AdAdapterCachePolicy cachePolicy) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        Intrinsics.checkParameterIsNotNull(cachePolicy, "cachePolicy");
        this.delegate = delegate;
        this.cachePolicy = cachePolicy;

        adAdapterCache = MapsKt.emptyMap();
    }

    /**
     * Example: under SERVER, two configurations on the same server give the same key, so the
     * second create returns the adapter built for the first. Any policy value other than the three
     * handled here throws.
     */
    private final String resolveCacheKey(AdSpaceConfiguration adConfig) {
        switch (cachePolicy) {
            case ID:
                return adConfig.getId();
            case SPACE:
                return adConfig.getName();
            case SERVER:
                return adConfig.getServer();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final void cacheAdapter(AdSpaceConfiguration adConfig, IEmbeddedAdapter iEmbeddedAdapter) {
        String key = resolveCacheKey(adConfig);
        // A null key, such as a configuration with no server under SERVER, skips caching, so every
        // create for that configuration builds a fresh adapter through the delegate.
        if (key != null) {
            adAdapterCache = MapsKt.plus(adAdapterCache, TuplesKt.to(key, iEmbeddedAdapter));
        }
    }

    private final IEmbeddedAdapter getCachedAdapter(AdSpaceConfiguration adConfig) {
        String key = resolveCacheKey(adConfig);
        if (key != null) {
            return adAdapterCache.get(key);
        }
        return null;
    }

    @Override // com.drabenex.ads.core.infrastructure.EmbeddedAdAdapterFactory2
    public IEmbeddedAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        IEmbeddedAdapter iEmbeddedAdapter = getCachedAdapter(adConfig);
        if (iEmbeddedAdapter == null) {
            iEmbeddedAdapter = delegate.create(targetConfig, adConfig, customSegmentProperties);
            cacheAdapter(adConfig, iEmbeddedAdapter);
        }
        return iEmbeddedAdapter;
    }

    @Override // com.drabenex.ads.core.infrastructure.EmbeddedAdAdapterFactory2
    public boolean isDebug() {
        return isDebug;
    }

    @Override // com.drabenex.ads.core.infrastructure.EmbeddedAdAdapterFactory2
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

}
