package com.drabenex.ads.core.space.infrastructure;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdSpace;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import m.f0.c.l_2;
import m.f0.d.m_2;

/**
 * Turns embedded ad configuration into an EmbeddedAdSpace. The applies predicate decides which ad
 * servers this factory accepts.
 */
public final class EmbeddedAdSpaceFactory implements IEmbeddedAdSpaceFactory {
    private final EmbeddedAdAdapterFactory adAdapterFactory;
    private final l_2<String, Boolean> applies;
    private boolean isDebug;

    public EmbeddedAdSpaceFactory(EmbeddedAdAdapterFactory adAdapterFactory, l_2<? super String, Boolean> applies) {
        m_2.c(adAdapterFactory, "adAdapterFactory");
        m_2.c(applies, "applies");
        this.adAdapterFactory = adAdapterFactory;
        this.applies = (l_2<String, Boolean>) applies;
    }

    @Override
    public boolean appliesFor(String adServer) {
        m_2.c(adServer, "adServer");
        return this.applies.invoke(adServer).booleanValue();
    }

    @Override
    public AdSpace create(EmbeddedAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        m_2.c(targetConfig, "targetConfig");
        m_2.c(adConfig, "adConfig");
        m_2.c(customSegmentProperties, "customSegmentProperties");
        IEmbeddedAdapter adapter = this.adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);
        return new EmbeddedAdSpace(adapter, adConfig.getName(), targetConfig, null, 8, null);
    }

    /**
     * The flag is forwarded to the adapter factory, so adapters created later pick it up. Adapters
     * that already exist are not touched here.
     */
    @Override
    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
        this.adAdapterFactory.setDebug(isDebug);
    }
}
