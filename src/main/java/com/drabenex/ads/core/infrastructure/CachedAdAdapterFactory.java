/*
 * Wraps another factory so adapters are reused across create calls. A key taken from the
 * configuration, chosen by the cache policy, looks up a stored wrapper, and a live one is returned
 * as is. Otherwise the delegate builds a new adapter, which is wrapped with the expiration policy
 * and stored under the key, replacing any expired entry. On a cache hit, the targets and segment
 * properties of the later call are ignored.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.util.Map;

public final class CachedAdAdapterFactory implements AdAdapterFactory {

    private final AdAdapterFactory delegate;

    private final AdAdapterCachePolicy cachePolicy;

    private final ExpirationPolicy expirationPolicy;

    /**
     * Immutable map replaced on each insert rather than edited in place.
     */
    private Map<String, CachedAdAdapter> adAdapterCache;

    private boolean isDebug;

    public boolean isDebug() {
        return this.isDebug;
    }

    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    public AdAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        CachedAdAdapter adapter = this.findCachedAdapter(adConfig);
        if(adapter == null) {
            adapter = new CachedAdAdapter(this.delegate.create(targetConfig, adConfig, customSegmentProperties), this.expirationPolicy);
            this.cacheAdapter(adConfig, adapter);
        }

        return adapter;
    }

    // Expired adapters are disposed and not handed out again
    private final CachedAdAdapter findCachedAdapter(AdSpaceConfiguration adConfig) {
        CachedAdAdapter adapter = null;
        String key = this.cacheKey(adConfig);
        // A null key means no lookup, and the same null key skips storing, so every such call
        // builds a new adapter.
        if(key != null) {
            CachedAdAdapter cachedAdapter = this.adAdapterCache.get(key);
            if(cachedAdapter != null) {
                // isExpired is asked again after dispose, and the adapter is only returned if the
                // policy now reports it live.
                if(cachedAdapter.isExpired()) {
                    cachedAdapter.dispose();
                }

                if(!cachedAdapter.isExpired()) {
                    adapter = cachedAdapter;
                }
            }
        }

        return adapter;
    }

    private final void cacheAdapter(AdSpaceConfiguration adConfig, CachedAdAdapter adAdapter) {
        String key = this.cacheKey(adConfig);
        if(key != null) {
            // plus with an existing key overwrites it, so an expired entry is replaced by the new
            // adapter.
            this.adAdapterCache = MapsKt.plus(this.adAdapterCache, TuplesKt.to(key, adAdapter));
        }

    }

    /**
     * Example: with SERVER, two spaces named differently but on the same server share one cached
     * adapter; with SPACE they share only when names match.
     */
    private final String cacheKey(AdSpaceConfiguration adConfig) {
        String key;
        switch(this.cachePolicy) {
            case ID:
                key = adConfig.getId();
                break;
            case SERVER:
                key = adConfig.getServer();
                break;
            case SPACE:
                key = adConfig.getName();
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return key;
    }

    public CachedAdAdapterFactory(AdAdapterFactory delegate, AdAdapterCachePolicy cachePolicy, ExpirationPolicy expirationPolicy) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        Intrinsics.checkParameterIsNotNull(cachePolicy, "cachePolicy");
        Intrinsics.checkParameterIsNotNull(expirationPolicy, "expirationPolicy");
        this.delegate = delegate;
        this.cachePolicy = cachePolicy;
        this.expirationPolicy = expirationPolicy;
        this.adAdapterCache = MapsKt.emptyMap();
    }


}
