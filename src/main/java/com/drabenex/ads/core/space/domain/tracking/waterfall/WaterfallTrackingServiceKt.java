/*
 * Adds an entry only for a non-null value, so callers see a missing key instead of a key mapped to
 * null.
 */
package com.drabenex.ads.core.space.domain.tracking.waterfall;

import java.util.Map;

public final class WaterfallTrackingServiceKt {
    static final <K, V> void putIfNotNull(Map<K, V> map, K k, V v) {
        if (v != null) {
            map.put(k, v);
        }
    }
}
