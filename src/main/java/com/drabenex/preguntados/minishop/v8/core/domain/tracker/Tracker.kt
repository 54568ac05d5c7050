/*
 * Contract for reporting minishop events: showing, closing, more deals, purchase success or
 * failure, failure to obtain a shop, and currency earned. Show events may also carry asset-loading
 * details, which default to null.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.tracker

import com.drabenex.preguntados.minishop.v8.core.domain.PurchaseInfo

interface Tracker {
    fun trackShowMiniShop(trigger: String, segment: String, reason: String, assetsEvent: TrackAssetsEvent? = null)
    fun trackCloseMinishop(trigger: String, segment: String)
    fun trackShowMoreDeals(trigger: String, segment: String)
    fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo)
    fun trackFailedPurchase(purchaseInfo: PurchaseInfo, e: Throwable)
    fun trackFailToObtainMiniShop(reason: String)
    fun currencyEarn(trigger: String, source: String, amount: Int)
}
