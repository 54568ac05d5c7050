/*
 * Combines the network statuses reported by several mediators into one list. The mediator list is
 * supplied at construction and kept as given. Each call to getNetworkStatuses queries every
 * mediator afresh.
 */
package com.drabenex.ads.core.domain;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DefaultAdNetworkStatusService implements AdNetworkStatusService {
    private final List<AdMediatorStatus> mediators;

    public DefaultAdNetworkStatusService(List<? extends AdMediatorStatus> mediators) {
        Intrinsics.checkParameterIsNotNull(mediators, "mediators");
        this.mediators = (List<AdMediatorStatus>) mediators;
    }

    @Override
    public List<AdNetworkStatus> getNetworkStatuses() {
        Iterable mediatorStatuses = (Iterable) this.mediators;
        Collection statuses = (Collection) (new ArrayList());
        Iterator iterator = mediatorStatuses.iterator();

        // Appends each mediator's statuses into a new list in mediator order; with no mediators,
        // or with mediators reporting nothing, the result is empty.
        while (iterator.hasNext()) {
            Object element = iterator.next();
            AdMediatorStatus mediator = (AdMediatorStatus) element;
            CollectionsKt.addAll(statuses, (Iterable) mediator.getNetworksStatus());
        }

        return (List<AdNetworkStatus>) statuses;
    }
}
