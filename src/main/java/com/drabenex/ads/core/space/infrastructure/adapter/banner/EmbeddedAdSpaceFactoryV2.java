package com.drabenex.ads.core.space.infrastructure.adapter.banner;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.domain.adapter.banner.IEmbeddedAdapterV2;
import com.drabenex.ads.core.space.domain.banner.EmbeddedAdSpaceV2;

import m.f0.c.l_2;
import m.f0.d.m_2;

/**
 * Builds embedded ad spaces for the ad servers that the applies predicate accepts. Each space gets
 * its own new adapter.
 */
public final class EmbeddedAdSpaceFactoryV2 implements IEmbeddedAdSpaceFactory {
    private final l_2<String, Boolean> applies;
    private final EmbeddedAdAdapterFactoryV2 adAdapterFactory;
    private boolean isDebug;

    public EmbeddedAdSpaceFactoryV2(EmbeddedAdAdapterFactoryV2 adAdapterFactory, l_2<? super String, Boolean> applies) {
        m_2.c((Object) adAdapterFactory, (String) "adAdapterFactory");
        m_2.c((Object) applies, (String) "applies");
        this.adAdapterFactory = adAdapterFactory;
        this.applies = (l_2<String, Boolean>) applies;
    }

    @Override
    public boolean appliesFor(String adServer) {
        m_2.c((Object) adServer, (String) "adServer");
        return applies.invoke(adServer).booleanValue();
    }

    @Override
    public AdSpace create(EmbeddedAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        m_2.c((Object) targetConfig, (String) "targetConfig");
        m_2.c((Object) adConfig, (String) "adConfig");
        m_2.c((Object) customSegmentProperties, (String) "customSegmentProperties");
        // A new adapter is made on every call, so two spaces built from the same configuration
        // never share an adapter.
        IEmbeddedAdapterV2 adapter = this.adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);
        // The space takes the name of the ad configuration and the target config it was built
        // from.
        return new EmbeddedAdSpaceV2(adapter, adConfig.getName(), targetConfig, null, 8, null);
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        // The debug mode is also pushed to the adapter factory, so adapters created afterwards
        // follow it.
        this.isDebug = isDebug;
        this.adAdapterFactory.setDebug(isDebug);
    }
}
