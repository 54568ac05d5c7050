package com.drabenex.ads.core.space.infrastructure;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.FullscreenAdSpace;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.core.space.domain.adapter.AdAdapter;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.fullscreen.FullscreenAdSpaceV2;

import m.f0.c.l_2;
import m.f0.d.m_2;

/**
 * Builds fullscreen ad spaces through AdAdapterFactory. The applies predicate decides which ad
 * servers this factory accepts.
 */
public final class FullscreenAdSpaceFactory {
    private final AdAdapterFactory adAdapterFactory;
    private final l_2<String, Boolean> applies;
    private boolean isDebug;

    public FullscreenAdSpaceFactory(AdAdapterFactory adAdapterFactory, l_2<? super String, Boolean> applies) {
        m_2.c(adAdapterFactory, "adAdapterFactory");
        m_2.c(applies, "applies");
        this.adAdapterFactory = adAdapterFactory;
        this.applies = (l_2<String, Boolean>) applies;
    }

    public final boolean appliesFor(String adServer) {
        m_2.c(adServer, "adServer");
        return this.applies.invoke(adServer).booleanValue();
    }

    /**
     * useV2 picks FullscreenAdSpaceV2 over FullscreenAdSpace. Both get the same adapter, the name
     * from adConfig and targetConfig. A new adapter is created on every call.
     */
    public final AdSpace create(FullscreenAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties, boolean useV2) {
        m_2.c(targetConfig, "targetConfig");
        m_2.c(adConfig, "adConfig");
        m_2.c(customSegmentProperties, "customSegmentProperties");
        AdAdapter adapter = this.adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);
        if (useV2) {
            return new FullscreenAdSpaceV2(adapter, adConfig.getName(), targetConfig);
        }
        return new FullscreenAdSpace(adapter, adConfig.getName(), targetConfig);
    }

    /**
     * The flag is forwarded to the adapter factory, so only adapters created after this call see
     * the new value.
     */
    public final void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
        this.adAdapterFactory.setDebug(isDebug);
    }
}
