/*
 * Contract for producing one combined list of ad network statuses; the default implementation
 * concatenates the lists of several mediators.
 */
package com.drabenex.ads.core.space;

import java.util.List;

public interface AdNetworkStatusService {
    List<AdNetworkStatus> getNetworkStatuses();
}
