package com.drabenex.ads.core.domain.capping.domain;

import f.g0.c.b_2;
import f.g0.d.m;
import f.g0.d.n;
import f.n0.g_2;
import f.o;

final class AdTypeFilter extends n implements b_2 {
    final String adType;

    public final boolean matchesAdType(o entry) {
        m.b(entry, "<name for destructuring parameter 0>");
        String key = (String) entry.a();
        return g_2.a((CharSequence) key, (CharSequence) adType, false, 2, (Object) null);
    }

    @Override
    public Object invoke(Object p1) {
        return this.matchesAdType((o) p1);
    }

    AdTypeFilter(String adType) {
        super(1);
        this.adType = adType;
    }
}
