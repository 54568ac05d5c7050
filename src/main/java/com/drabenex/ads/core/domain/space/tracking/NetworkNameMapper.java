package com.drabenex.ads.core.domain.space.tracking;

import com.drabenex.ads.core.domain.AdNetworkStatus;

import f.g0.c.b_2;
import f.g0.d.m;
import f.g0.d.n;

/**
 * Stateless, so one shared instance serves every call.
 */
final class NetworkNameMapper extends n<String> implements b_2<AdNetworkStatus, String> {

    public static final NetworkNameMapper INSTANCE = new NetworkNameMapper();

    NetworkNameMapper() {
        super(1);
    }

    @Override
    public final String invoke(AdNetworkStatus adNetworkStatus) {
        m.b(adNetworkStatus, "it");
        return adNetworkStatus.getName();
    }
}
