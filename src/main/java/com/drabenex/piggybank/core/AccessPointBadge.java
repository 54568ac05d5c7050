/*
 * Badge state for the feature's entry point: a notification count plus a string-keyed data map.
 * DefaultImpls holds the default bodies for the two derived flags.
 */
package com.drabenex.piggybank.core;

import java.util.Map;

import kotlin.text.StringsKt;

public interface AccessPointBadge {

    int getNotificationCount();

    boolean hasNotification();

    boolean isFull();

    Map<String, String> getData();

    final class DefaultImpls {
        public static boolean hasNotification(final AccessPointBadge badge) {
            return badge.getNotificationCount() >
                   0;
        }

        public static boolean isFull(final AccessPointBadge badge) {
            final String value = badge.getData()
                                               .get("is_full");
            // True only for an "is_full" entry equal to "true" ignoring case, e.g. "TRUE". A
            // missing key or "yes" gives false.
            return value != null ? StringsKt.equals(value, "true", true) : false;
        }
    }
}
