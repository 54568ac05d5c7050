/*
 * Lookup and storage of display metrics by trigger set or by a single ad type; DefaultIsAdAllowed
 * treats a null from findFor as zero displays.
 */
package com.drabenex.ads.core.capping.domain;

import java.util.List;
import java.util.Set;

public interface AdDisplayMetricsRepository {
   AdDisplayMetrics findFor(Set<String> adTypes);

   List<AdDisplayMetrics> findAllBy(String adType);

   List<AdDisplayMetrics> findAll();

   void store(AdDisplayMetrics metrics);

   void update(List<AdDisplayMetrics> displayMetrics);

   void removeFor(Set<String> adTypes);
}
