package com.drabenex.ads.core.domain.space.tracking;

import com.drabenex.ads.core.domain.AdNetworkState;
import com.drabenex.ads.core.domain.AdNetworkStatus;

import f.g0.c.b_2;
import f.g0.d.m;
import f.g0.d.n;

/**
 * Predicate for network statuses whose state is identical to the given enum constant.
 */
final class NetworkStateFilter extends n implements b_2 {

    final AdNetworkState filteredState;

    public final boolean matchesState(AdNetworkStatus it) {
        m.b(it, "it");
        return it.getState() == this.filteredState;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for anything that is not an AdNetworkStatus.
        return Boolean.valueOf(matchesState((AdNetworkStatus) obj));
    }

    NetworkStateFilter(AdNetworkState adNetworkState) {
        super(1);
        this.filteredState = adNetworkState;
    }
}
