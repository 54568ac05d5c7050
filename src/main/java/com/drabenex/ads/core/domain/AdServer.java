package com.drabenex.ads.core.domain;

import f.g0.d.m;
import f.n0.g_2;

public enum AdServer {
    aps_dfp,
    admob,
    mopub,
    ironsource,
    appodeal,
    dfp,
    test,
    disabled;

    public final boolean isEquals(String adServerName) {
        m.b(adServerName, "adServerName");
        return g_2.b(name(), adServerName, false);
    }
}
