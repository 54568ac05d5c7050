/*
 * Reports minishop events: showing one (optionally with asset timing), closing it, showing more
 * deals, and successful or failed purchases.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.tracker

import com.drabenex.preguntados.minishop.v7.core.domain.PurchaseInfo

interface Tracker {
    fun trackShowMiniShop(minishopId: String, language: String, trigger: String, assetEvents: TrackAssetsEvent? = null)
    fun trackCloseMinishop(id: String, trigger: String)
    fun trackShowMoreDeals(minishopId: String, trigger: String)
    fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo)
    fun trackFailedPurchase(purchaseInfo: PurchaseInfo)
}
