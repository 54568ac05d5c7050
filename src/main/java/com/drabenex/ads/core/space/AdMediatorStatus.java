/*
 * Contract for anything that reports a list of ad network statuses; CachedAdMediatorStatus both
 * implements it and wraps another instance of it.
 */
package com.drabenex.ads.core.space;

import java.util.List;

public interface AdMediatorStatus {
    List<AdNetworkStatus> getNetworksStatus();
}
