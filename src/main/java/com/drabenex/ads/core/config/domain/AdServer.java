package com.drabenex.ads.core.config.domain;

import m.f0.d.m_2;
import m.m0.f_2;

public enum AdServer {
    admob,
    dfp,
    mopub,
    xmediator,
    test,
    aps_dfp,
    ironsource,
    appodeal,
    disabled;

    /**
     * Compares against the constant's declared name, for example aps_dfp.
     */
    public final boolean isEquals(String adServerName) {
        m_2.c(adServerName, "adServerName");
        return f_2.i(name(), adServerName, false);
    }
}
