/*
 * Receives three mini shop events: the shop being shown for a trigger and segment, and a purchase
 * succeeding or failing.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.tracker;

import com.drabenex.preguntados.minishop.v2.core.domain.PurchaseInfo;

public interface Tracker {

    void trackFailedPurchase(PurchaseInfo purchase);

    void trackShowMiniShop(String trigger, String segment);

    void trackSuccessfulPurchase(PurchaseInfo purchase);
}
