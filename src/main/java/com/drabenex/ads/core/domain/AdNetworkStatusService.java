/*
 * Contract for obtaining the current list of ad network statuses.
 */
package com.drabenex.ads.core.domain;

import java.util.List;

public interface AdNetworkStatusService {
    List<AdNetworkStatus> getNetworkStatuses();
}
