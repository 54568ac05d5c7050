/*
 * Predicate that keeps only network statuses whose state equals, by ==, the state given at
 * construction.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkState;
import com.drabenex.ads.core.space.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetworkStateFilter extends Lambda implements Function1 {
    final AdNetworkState filteredState;

    NetworkStateFilter(AdNetworkState state) {
        super(1);
        filteredState = state;
    }

    public final boolean matchesState(AdNetworkStatus it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getState() == filteredState;
    }

    @Override
    public Object invoke(Object status) {
        // The untyped entry point casts its argument to AdNetworkStatus and boxes the boolean
        // result; any other argument type throws ClassCastException.
        return matchesState((AdNetworkStatus) status);
    }
}
