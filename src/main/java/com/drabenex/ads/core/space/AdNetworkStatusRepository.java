/*
 * Storage contract for a list of ad network statuses, written with store and read back with find;
 * CachedAdMediatorStatus keeps its last fetched list in it.
 */
package com.drabenex.ads.core.space;

import java.util.List;

public interface AdNetworkStatusRepository {
    List<AdNetworkStatus> find();

    void store(List<AdNetworkStatus> statuses);
}
