/*
 * Callbacks for tracking piggy bank events; trackPurchaseIntent receives the product's position,
 * its id, a full flag and the reward ids.
 */
package com.drabenex.piggybank.v1.core.domain.tracker;

import java.util.List;

public interface PiggyBankTracker {

    public void trackPurchaseIntent(int orderIndex, String productId, boolean full, List<String> rewardIds);

    public void trackHidePiggyBank();

    public void trackShowMiniShop(BadgeType badgeType);

    public void trackShowInfo();

    public void trackShowAccessPoint();

}
