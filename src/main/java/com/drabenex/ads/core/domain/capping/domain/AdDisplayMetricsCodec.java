/*
 * Converts display metrics to and from a JSON string.
 */
package com.drabenex.ads.core.domain.capping.domain;

public interface AdDisplayMetricsCodec {
    AdDisplayMetrics decode(String json);

    String encode(AdDisplayMetrics metrics);
}
