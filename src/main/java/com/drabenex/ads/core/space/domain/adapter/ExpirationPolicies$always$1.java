/*
 * Expiration policy whose isExpired returns true for every non-null adapter, without looking at
 * its state.
 */
package com.drabenex.ads.core.space.domain.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class ExpirationPolicies$always$1 implements ExpirationPolicy {

    ExpirationPolicies$always$1() {
    }

    @Override
    public boolean isExpired(CachedAdAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        return true;
    }
}
