/*
 * Offers cached, which wraps any adapter factory in CachedEmbeddedAdAdapterFactory2 with the given
 * policy, so repeated create calls can return an adapter that was already built.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.jvm.internal.Intrinsics;

public final class CachedEmbeddedAdAdapterFactory2Kt {
    public static final CachedEmbeddedAdAdapterFactory2 cached(EmbeddedAdAdapterFactory2 embeddedAdAdapterFactory2, AdAdapterCachePolicy adAdapterCachePolicy) {
        Intrinsics.checkParameterIsNotNull(embeddedAdAdapterFactory2, "$this$cached");
        Intrinsics.checkParameterIsNotNull(adAdapterCachePolicy, "cachePolicy");
        return new CachedEmbeddedAdAdapterFactory2(embeddedAdAdapterFactory2, adAdapterCachePolicy);
    }
}
