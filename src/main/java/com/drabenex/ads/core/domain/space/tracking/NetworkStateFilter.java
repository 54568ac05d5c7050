/*
 * Predicate that accepts ad network statuses whose state equals the one fixed at construction. The
 * raw invoke casts its argument and boxes the result of matchesState, so the object can serve as a
 * Kotlin sequence filter.
 */
package com.drabenex.ads.core.domain.space.tracking;

import com.drabenex.ads.core.domain.AdNetworkState;
import com.drabenex.ads.core.domain.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetworkStateFilter extends Lambda implements Function1 {

    final AdNetworkState filteredState;

    public final boolean matchesState(AdNetworkStatus it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.getState() == this.filteredState;
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(matchesState((AdNetworkStatus) obj));
    }

    NetworkStateFilter(AdNetworkState adNetworkState) {
        super(1);
        this.filteredState = adNetworkState;
    }
}
