/*
 * Describes a credit purchase attempt for analytics: the product id, the balance before purchase,
 * whether the purchase completed and where it started. attributes puts these into one map, reusing
 * the balance key from CreditsBalanceTrackEvent, and key marks the event as a purchase intent.
 */
package com.drabenex.preguntados.core.domain.credits.event

import com.drabenex.preguntados.core.infrastructure.credits.events.CreditsAnalyticsTracker
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

/**
 * If the last two arguments are left out, the event counts as not completed and placed in the mini
 * shop.
 */
class PurchaseCreditsTrackEvent(
    private val productId: String,
    private val previousBalance: Int,
    private val completed: Boolean = false,
    private val placement: String = FROM_MINI_SHOP
) {
    companion object {
        /**
         * Public so callers can pass it as placement; the mini-shop value is private and is only
         * reachable as the default.
         */
        const val FROM_PROMO = "promo"
        private const val FROM_MINI_SHOP = "minishop"
    }

    val attributes: UserInfoAttributes
        get() {
            val attributes = UserInfoAttributes()
            attributes.add(CreditsBalanceTrackEvent.CREDIT_BALANCE_KEY, previousBalance)
            attributes.add("credit_product", productId)
            attributes.add("purchase_completed", completed)
            attributes.add("placement", placement)
            return attributes
        }

    val key: UserInfoKey
        get() = CreditsAnalyticsTracker.CREDIT_PURCHASE_INTENT
}
