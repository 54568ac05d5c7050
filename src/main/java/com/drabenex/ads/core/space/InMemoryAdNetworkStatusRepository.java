/*
 * Holds the last stored status list in one field, starting from an empty list, and find returns
 * that same reference without copying it.
 */
package com.drabenex.ads.core.space;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InMemoryAdNetworkStatusRepository implements AdNetworkStatusRepository {

    private List<AdNetworkStatus> networksStatus = CollectionsKt.emptyList();

    @Override
    public List<AdNetworkStatus> find() {
        return networksStatus;
    }

    @Override
    public void store(List<AdNetworkStatus> status) {
        // Replaces the previous list rather than merging with it.
        networksStatus = status;
    }
}
