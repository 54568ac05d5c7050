/*
 * Contract for reporting piggy bank screen and purchase events, and ServiceFactory.provideTracker
 * returns an analytics-backed implementation. Every method returns nothing.
 */
package com.drabenex.piggybank.core.domain.tracker;

import java.util.List;

public interface PiggyBankTracker {

    void trackShowAccessPoint();

    void trackShowMiniShop(BadgeType badgeType);

    void trackShowInfo();

    void trackPurchaseIntent(int amount, String productId, boolean gotPennyBonus, List<String> bonusTypes);

    void trackHidePiggyBank();
}
