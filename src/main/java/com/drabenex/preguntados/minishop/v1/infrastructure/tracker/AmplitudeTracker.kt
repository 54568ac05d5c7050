/*
 * Turns mini-shop purchase and display events into flat string attribute maps and passes each map,
 * with an event name, to the injected TrackEvent action. Purchase events also carry a compact item
 * summary and, when present, the remaining offer time.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem
import com.drabenex.preguntados.minishop.v1.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v1.core.domain.tracker.Tracker
import java.util.Locale

class AmplitudeTracker(private val trackEvent: TrackEvent) : Tracker {

    override fun trackPurchaseIntent(purchaseInfo: PurchaseInfo, purchaseCompleted: Boolean) {
        val attributes = mutableMapOf(
            "price" to purchaseInfo.price.toString(),
            "product_id" to purchaseInfo.productId,
            "purchase_completed" to purchaseCompleted.toString(),
            "trigger" to purchaseInfo.trigger,
            "segment" to purchaseInfo.segment,
            "items" to itemsAsString(purchaseInfo.items)
        )
        // remaining_time is added only when the info has one, and it is written as a whole number
        // via toLong.
        purchaseInfo.remainingTime?.let { attributes["remaining_time"] = it.toLong().toString() }
        trackEvent(PurchaseMiniShop, attributes)
    }

    override fun trackShowMiniShop(segment: String, trigger: String) {
        val attributes = mapOf(
            "trigger" to trigger,
            "segment" to segment
        )
        trackEvent(ShowMiniShop, attributes)
    }

    /**
     * Joins each item's type name with no separator and lowercases the result, so items of types
     * COINS and GEMS give "coinsgems" and an empty list gives "". Locale.ROOT keeps the output the
     * same whatever the device language.
     */
    private fun itemsAsString(items: List<ProductItem>): String =
        items.joinToString("") { it.type.name }.lowercase(Locale.ROOT)

    companion object {
        private const val ShowMiniShop = "gpy_minishop"
        private const val PurchaseMiniShop = ""
    }
}
