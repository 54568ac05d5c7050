/*
 * Presents two property sources as one, combined when read. For example, first {a=1, b=2} and
 * second {b=3} give {a=1, b=3}.
 */
package com.drabenex.ads.core.infrastructure.v2;

import com.drabenex.ads.core.domain.space.CustomTrackingProperties;

import kotlin.collections.MapsKt;

import java.util.Map;

final class MergedTrackingProperties implements CustomTrackingProperties {
    final CustomTrackingProperties first;
    final CustomTrackingProperties second;

    MergedTrackingProperties(CustomTrackingProperties first, CustomTrackingProperties second) {
        this.first = first;
        this.second = second;
    }

    // Copies the first set of properties and lets the second one override matching keys.
    @Override
    public Map<String, String> get() {
        // The map is rebuilt on each call, so later changes in either source show up in the next
        // read.
        Map properties = MapsKt.toMutableMap(this.first.get());
        properties.putAll(this.second.get());
        return properties;
    }
}
