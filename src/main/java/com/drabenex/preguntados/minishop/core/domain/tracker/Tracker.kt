/*
 * Declares the tracking calls for showing the minishop, where the featured event defaults to null,
 * and for successful or failed purchases.
 */
package com.drabenex.preguntados.minishop.core.domain.tracker

import com.drabenex.preguntados.minishop.core.domain.PurchaseInfo

interface Tracker {

    fun trackShowMiniShop(trigger: String, segment: String, event: FeaturedTrackEvent? = null)

    fun trackSuccessfulPurchase(purchase: PurchaseInfo)

    fun trackFailedPurchase(purchase: PurchaseInfo)
}
