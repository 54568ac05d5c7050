/*
 * Declares reporting calls for showing the minishop and for successful and failed purchases.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.tracker

import com.drabenex.preguntados.minishop.v6.core.domain.PurchaseInfo

interface Tracker {
    /**
     * Asset tracking data is optional and defaults to null.
     */
    fun trackShowMiniShop(trigger: String, segment: String, trackAssetsEvent: TrackAssetsEvent? = null)
    fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo)
    fun trackFailedPurchase(purchaseInfo: PurchaseInfo)
}
