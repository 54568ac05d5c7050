/*
 * Declares the credits analytics calls for the mini shop (shop opening, purchase outcomes,
 * balance), fixing no call order.
 */
package com.drabenex.preguntados.ui.shop.minishop2.trackers;

import com.drabenex.preguntados.core.domain.credits.event.CreditsBalanceTrackEvent;
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent;

public interface CreditsTracker {
    void trackOnShopOpen();

    /**
     * Success and failure share one event type, so the method chosen carries the outcome.
     */
    void trackSuccessfulPurchase(PurchaseCreditsTrackEvent purchaseCreditsTrackEvent);

    void trackFailedPurchase(PurchaseCreditsTrackEvent purchaseCreditsTrackEvent);

    void trackBalance(CreditsBalanceTrackEvent trackEvent);
}
