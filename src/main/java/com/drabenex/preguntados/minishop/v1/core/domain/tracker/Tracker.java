/*
 * Declares two tracking calls: one takes purchase info with a success flag, the other takes
 * trigger and segment strings.
 */
package com.drabenex.preguntados.minishop.v1.core.domain.tracker;

import com.drabenex.preguntados.minishop.v1.core.domain.PurchaseInfo;

public interface Tracker {

    void trackPurchaseIntent(PurchaseInfo purchaseInfo, boolean successful);

    void trackShowMiniShop(String trigger, String segment);
}
