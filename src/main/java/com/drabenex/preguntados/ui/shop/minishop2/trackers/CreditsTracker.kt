/*
 * Tracking contract for credit balance, shop opening, and purchase success or failure events.
 */
package com.drabenex.preguntados.ui.shop.minishop2.trackers

import com.drabenex.preguntados.core.domain.credits.event.CreditsBalanceTrackEvent
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent

interface CreditsTracker {
    fun trackBalance(event: CreditsBalanceTrackEvent)
    fun trackOnShopOpen()
    fun trackSuccessfulPurchase(event: PurchaseCreditsTrackEvent)
    fun trackFailedPurchase(event: PurchaseCreditsTrackEvent)
}
