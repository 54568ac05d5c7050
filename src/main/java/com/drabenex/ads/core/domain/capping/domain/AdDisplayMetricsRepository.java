/*
 * Storage contract for display metrics keyed by a set of ad types, with bulk update, full listing
 * and per-type listing.
 */
package com.drabenex.ads.core.domain.capping.domain;

import java.util.List;
import java.util.Set;

public interface AdDisplayMetricsRepository {
    AdDisplayMetrics findFor(Set<String> adTypes);

    void store(AdDisplayMetrics metrics);

    void removeFor(Set<String> adTypes);

    void update(List<AdDisplayMetrics> metrics);

    List<AdDisplayMetrics> findAll();

    List<AdDisplayMetrics> findAllBy(String adType);
}
