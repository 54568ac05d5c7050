/*
 * Offers cached as a shorthand that wraps any factory in a CachedAdAdapterFactory with the given
 * cache and expiration policies; each call makes a new wrapper with an empty cache.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.jvm.internal.Intrinsics;

public final class CachedAdAdapterFactoryKt {

    public static final CachedAdAdapterFactory cached(AdAdapterFactory adAdapterFactory, AdAdapterCachePolicy cachePolicy, ExpirationPolicy expirationPolicy) {
        Intrinsics.checkExpressionValueIsNotNull(adAdapterFactory, "$this$cached");
        Intrinsics.checkParameterIsNotNull(cachePolicy, "cachePolicy");
        Intrinsics.checkParameterIsNotNull(expirationPolicy, "expirationPolicy");
        return new CachedAdAdapterFactory(adAdapterFactory, cachePolicy, expirationPolicy);
    }
}
