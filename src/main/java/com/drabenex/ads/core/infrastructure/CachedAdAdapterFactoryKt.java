package com.drabenex.ads.core.infrastructure;

import f.g0.d.m;

public final class CachedAdAdapterFactoryKt {

    /**
     * Helper that wraps the receiver factory in a CachedAdAdapterFactory using the given cache and
     * expiration policies.
     */
    public static final CachedAdAdapterFactory cached(AdAdapterFactory $receiver, AdAdapterCachePolicy cachePolicy, ExpirationPolicy expirationPolicy) {
        m.b($receiver, "$this$cached");
        m.b(cachePolicy, "cachePolicy");
        m.b(expirationPolicy, "expirationPolicy");
        return new CachedAdAdapterFactory($receiver, cachePolicy, expirationPolicy);
    }
}
