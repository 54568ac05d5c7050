/*
 * Converts display metrics to and from the string values that DefaultAdDisplayMetricsRepository
 * keeps in its store.
 */
package com.drabenex.ads.core.capping.domain;

public interface AdDisplayMetricsCodec {
   AdDisplayMetrics decode(String value);

   String encode(AdDisplayMetrics metrics);
}
