/*
 * Declares tracking calls for successful purchases, for failed purchases and for showing the
 * minishop.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.tracker

import com.drabenex.preguntados.minishop.v2.core.domain.PurchaseInfo

interface Tracker {

    fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo)

    fun trackFailedPurchase(purchaseInfo: PurchaseInfo)

    /**
     * Because event defaults to null, callers can report a display without featured timing data.
     */
    fun trackShowMiniShop(trigger: String, segment: String, event: FeaturedTrackEvent? = null)
}
