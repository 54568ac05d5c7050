/*
 * Expiration policy that compares the adapter's event counter with a fixed limit: with limit 3, a
 * counter of 2 is not expired and 3 or more is.
 */
package com.drabenex.ads.core.space.domain.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class ExpirationPolicies$byCompletedAd$1 implements ExpirationPolicy {
    final int limit;

    ExpirationPolicies$byCompletedAd$1(final int limit) {
        this.limit = limit;
    }

    @Override
    public boolean isExpired(CachedAdAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        return adapter.getEventCounter() >= limit;
    }
}
