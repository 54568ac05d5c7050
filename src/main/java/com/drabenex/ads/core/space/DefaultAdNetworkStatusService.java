/*
 * Concatenates the status lists of several mediators into one new list, in mediator order.
 */
package com.drabenex.ads.core.space;

import java.util.ArrayList;
import java.util.List;

public final class DefaultAdNetworkStatusService implements AdNetworkStatusService {

    private final List<AdMediatorStatus> mediators;

    @SuppressWarnings("unchecked")
    public DefaultAdNetworkStatusService(List<? extends AdMediatorStatus> mediators) {
        // The unchecked cast keeps the caller's list itself, not a copy, so later changes to that
        // list change which mediators are queried.
        this.mediators = (List<AdMediatorStatus>) mediators;
    }

    @Override
    public List<AdNetworkStatus> getNetworkStatuses() {
        // A fresh list is built on each call. With no mediators it is empty, and entries repeated
        // across mediators are all kept.
        List<AdNetworkStatus> statuses = new ArrayList<>();
        for (AdMediatorStatus status : mediators) {
            statuses.addAll(status.getNetworksStatus());
        }
        return statuses;
    }
}
