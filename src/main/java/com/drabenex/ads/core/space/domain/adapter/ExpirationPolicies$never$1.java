/*
 * Expiration policy whose isExpired returns false for every non-null adapter, so the adapter's
 * state is never read.
 */
package com.drabenex.ads.core.space.domain.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class ExpirationPolicies$never$1 implements ExpirationPolicy {

    ExpirationPolicies$never$1() {
    }

    @Override
    public boolean isExpired(CachedAdAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        return false;
    }
}
