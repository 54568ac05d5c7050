package com.drabenex.ads.core.config.domain;

import m.f0.d.m_2;

public final class AdSpaceConfigurationKt {
    /**
     * Copies only server, id, type and extras into a new basic configuration.
     */
    public static final BasicAdAdapterConfiguration toBasicAdAdapterConfiguration(AdSpaceConfiguration adSpaceConfiguration) {
        m_2.c(adSpaceConfiguration, "$this$toBasicAdAdapterConfiguration");
        return new BasicAdAdapterConfiguration(adSpaceConfiguration.getServer(), adSpaceConfiguration.getId(), adSpaceConfiguration.getType(), adSpaceConfiguration.getExtras());
    }
}
