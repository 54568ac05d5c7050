/*
 * Three badge levels, NONE, PARTIAL and FULL, accepted by PiggyBankTracker.trackShowMiniShop.
 */
package com.drabenex.piggybank.v1.core.domain.tracker;

public enum BadgeType {
    NONE,
    PARTIAL,
    FULL
}
