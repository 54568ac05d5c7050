/*
 * Wraps another AdAdapterFactory so that adapters are reused per basic adapter configuration.
 * create derives a BasicAdAdapterConfiguration from the space configuration and returns the cached
 * CachedAdAdapter for it unless that one has expired. Otherwise it builds a new adapter through
 * the delegate, wraps it with the shared ExpirationPolicy and stores it under the same key.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.AdSpaceConfigurationKt;
import com.drabenex.ads.core.config.domain.BasicAdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CachedAdAdapterFactory implements AdAdapterFactory {

    /**
     * Starts empty and is replaced by a new map on each insert rather than changed in place.
     */
    private Map<BasicAdAdapterConfiguration, CachedAdAdapter> adAdapterCache;
    private final ExpirationPolicy expirationPolicy;
    private final AdAdapterFactory delegate;

    private boolean isDebug;

    public boolean isDebug() {
        return this.isDebug;
    }

    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    private final void cacheAdapter(BasicAdAdapterConfiguration config, CachedAdAdapter adapter) {
        // An existing entry for the same key, such as an expired adapter, is overwritten.
        this.adAdapterCache = MapsKt.plus(this.adAdapterCache, TuplesKt.to(config, adapter));
    }

    private final CachedAdAdapter findCachedAdapter(BasicAdAdapterConfiguration config) {
        CachedAdAdapter adapter = this.adAdapterCache.get(config);
        if (adapter != null) {
            if (adapter.isExpired()) {
                // An expired adapter is disposed here and null is returned, so create builds a
                // replacement.
                adapter.dispose();
            }

            if (adapter != null && !adapter.isExpired()) {
                return adapter;
            }
        }

        return null;
    }

    @Override
    public AdAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig,
                            CustomSegmentProperties customSegmentProperties) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        // The target config and segment properties are not part of the key. Two calls with
        // different targets but the same basic configuration therefore get the same adapter.
        BasicAdAdapterConfiguration key = AdSpaceConfigurationKt.toBasicAdAdapterConfiguration(adConfig);
        CachedAdAdapter cached = this.findCachedAdapter(key);
        if (cached == null) {
            cached = new CachedAdAdapter(this.delegate.create(targetConfig, adConfig, customSegmentProperties), this.expirationPolicy);
            this.cacheAdapter(key, cached);
        }
        return cached;
    }

    public CachedAdAdapterFactory(@NotNull AdAdapterFactory delegate, @NotNull ExpirationPolicy expirationPolicy) {
        super();
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        Intrinsics.checkParameterIsNotNull(expirationPolicy, "expirationPolicy");
        this.delegate = delegate;
        this.expirationPolicy = expirationPolicy;
        this.adAdapterCache = MapsKt.emptyMap();
    }
}
