/*
 * Extension-style helper that wraps the receiver factory in a CachedEmbeddedAdAdapterFactory using
 * the given policy; both arguments are rejected when null.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.jvm.internal.Intrinsics;

public final class CachedEmbeddedAdAdapterFactoryKt {

    public static final CachedEmbeddedAdAdapterFactory cached(EmbeddedAdAdapterFactory embeddedAdAdapterFactory, AdAdapterCachePolicy adAdapterCachePolicy) {
        Intrinsics.checkParameterIsNotNull(embeddedAdAdapterFactory, "$this$cached");
        Intrinsics.checkParameterIsNotNull(adAdapterCachePolicy, "cachePolicy");
        return new CachedEmbeddedAdAdapterFactory(embeddedAdAdapterFactory, adAdapterCachePolicy);
    }
}
