/*
 * Builds AccessPointBadge views over a UiPill or a Feature. Both badges read their source lazily,
 * on each getter call. The pill badge also reshapes the pill's untyped data into strings and pulls
 * a notification count out of it.
 */
package com.drabenex.preguntados.piggybank;

import com.drabenex.dashboard.domain.UiPill;
import com.drabenex.piggybank.core.AccessPointBadge;
import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class PiggyBankFeatureMapperKt {
    static final AccessPointBadge fromUiPill(final UiPill pill) {
        return new AccessPointBadge() {
            @Override
            public Map<String, String> getData() {
                Map<String, Object> data = pill.getData();
                Map<String, String> result;
                if (data != null) {
                    // A new map is built on every call. LinkedHashMap keeps the pill's iteration
                    // order, and mapCapacity presizes it for data.size() entries.
                    result = new LinkedHashMap<>(MapsKt.mapCapacity(data.size()));
                    Iterator<Map.Entry<String, Object>> iterator = data.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();
                        // Every value is stringified: 3 becomes "3", true becomes "true", and a
                        // null value becomes the text "null".
                        result.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                } else {
                    // Missing pill data gives an empty map, never null.
                    result = MapsKt.emptyMap();
                }

                return result;
            }

            @Override
            public int getNotificationCount() {
                Map<String, Object> data = pill.getData();
                // Only a Number stored under notification_count counts, and intValue truncates it:
                // 4.9 gives 4, the string "4" gives 0, and missing data or a missing key gives 0.
                Object count = data != null ? data.get("notification_count") : null;
                Number number = count instanceof Number ? (Number) count : null;
                return number != null ? number.intValue() : 0;
            }

            @Override
            public boolean hasNotification() {
                return AccessPointBadge.DefaultImpls.hasNotification(this);
            }

            @Override
            public boolean isFull() {
                return AccessPointBadge.DefaultImpls.isFull(this);
            }
        };
    }

    static final AccessPointBadge fromFeature(final Feature feature) {
        return new AccessPointBadge() {
            @Override
            public Map<String, String> getData() {
                return feature.getData();
            }

            @Override
            public int getNotificationCount() {
                return feature.getNotificationCount();
            }

            @Override
            public boolean hasNotification() {
                return AccessPointBadge.DefaultImpls.hasNotification(this);
            }

            @Override
            public boolean isFull() {
                return AccessPointBadge.DefaultImpls.isFull(this);
            }
        };
    }
}
