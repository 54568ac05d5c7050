package com.drabenex.ads.core.domain;

import java.util.List;

/**
 * interface to be implemented by the supported mediators.
 */
public interface AdMediatorStatus {
    List<AdNetworkStatus> getNetworksStatus();
}
