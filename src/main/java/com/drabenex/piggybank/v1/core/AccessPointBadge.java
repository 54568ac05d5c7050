/*
 * Contract for a badge whose state comes from a notification count and a string map. DefaultImpls
 * holds static versions of the derived checks that implementations can delegate to; each check is
 * computed from the other interface methods.
 */
package com.drabenex.piggybank.v1.core;

import kotlin.text.StringsKt;

import java.util.Map;

public interface AccessPointBadge {

    public boolean isFull();

    public int getNotificationCount();

    public Map<String, String> getData();

    public static final class DefaultImpls {
        public static boolean hasNotification(AccessPointBadge badge) {
            return badge.getNotificationCount() > 0;
        }

        public static boolean hasFullMilestone(AccessPointBadge badge) {
            return badge.hasNotification() && badge.isFull();
        }

        /**
         * Partial means a notification exists but the badge is not full; for example, count 2 with
         * is_full "false" gives true, and count 0 gives false.
         */
        public static boolean hasPartialMilestone(AccessPointBadge badge) {
            return badge.hasNotification() && !badge.isFull();
        }

        /**
         * A missing key, or any value other than true in any letter case (for example "TRUE"
         * counts as full), means not full.
         */
        public static boolean isFull(AccessPointBadge badge) {
            String value = badge.getData().get("is_full");
            // case-insensitive comparison with "true"
            return value != null ? StringsKt.equals(value, "true", true) : false;
        }
    }

    boolean hasFullMilestone();

    boolean hasNotification();

    boolean hasPartialMilestone();
}
