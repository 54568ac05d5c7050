/*
 * Offers cached as a shorthand that wraps any AdAdapterFactory in a CachedAdAdapterFactory with
 * the given expiration policy.
 */
package com.drabenex.ads.core.space.domain.adapter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CachedAdAdapterFactoryKt {
    @NotNull
    public static final CachedAdAdapterFactory cached(@NotNull AdAdapterFactory adAdapterFactory, @NotNull ExpirationPolicy expirationPolicy) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "$this$cached");
        Intrinsics.checkParameterIsNotNull(expirationPolicy, "expirationPolicy");
        // Each call creates a new caching factory with its own empty cache.
        return new CachedAdAdapterFactory(adAdapterFactory, expirationPolicy);
    }
}
