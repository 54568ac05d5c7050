/*
 * Reports minishop views and purchases as analytics events by calling TrackEvent with an event
 * name and a map of string properties. A view always carries trigger and segment, plus timing
 * figures when a FeaturedTrackEvent is given. A purchase records price, product, items, trigger,
 * segment and whether it completed, and successful and failed purchases share one builder.
 */
package com.drabenex.preguntados.minishop.infrastructure.tracker

import java.util.Locale
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.minishop.core.domain.Item
import com.drabenex.preguntados.minishop.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.core.domain.tracker.FeaturedTrackEvent
import com.drabenex.preguntados.minishop.core.domain.tracker.Tracker

class AmplitudeTracker(private val trackEvent: TrackEvent) : Tracker {

    companion object {
        private const val ShowMiniShop = "gpy_minishop"
        private const val PurchaseMiniShop = "mon_ms_get"
    }

    override fun trackShowMiniShop(segment: String, trigger: String, event: FeaturedTrackEvent?) {
        trackEvent.invoke(
            ShowMiniShop,
            mutableMapOf("trigger" to trigger, "segment" to segment).apply {
                putAll(buildTimingProperties(event))
            }
        )
    }

    /**
     * With no event this returns an empty map, so only trigger and segment are sent. Otherwise
     * time_to_show is the sum of the two times: for example, 300 to get the minishop plus 120 to
     * download gives 420. The asset download result is added only when the event has one.
     */
    private fun buildTimingProperties(event: FeaturedTrackEvent?): Map<String, String> = event?.let {
        val downloadTime = resolveDownloadTime(event)
        mutableMapOf(
            "time_to_get_minishop" to event.getMinishopTime.toString(),
            "time_to_download_asset" to downloadTime.toString(),
            "time_to_show" to (event.getMinishopTime + downloadTime).toString()
        ).also { properties ->
            event.result?.let { assetResult ->
                properties["featured_product_asset_download"] = assetResult.result
            }
        }
    } ?: emptyMap()

    /**
     * A missing download time counts as zero, so time_to_show then equals time_to_get_minishop.
     */
    private fun resolveDownloadTime(event: FeaturedTrackEvent) = event.extractDownloadTime() ?: 0L

    override fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo) {
        trackPurchase(purchaseInfo, true)
    }

    override fun trackFailedPurchase(purchaseInfo: PurchaseInfo) {
        trackPurchase(purchaseInfo, false)
    }

    private fun trackPurchase(info: PurchaseInfo, purchaseCompleted: Boolean) {
        trackEvent.invoke(
            PurchaseMiniShop,
            mutableMapOf(
                "price" to info.price.toString(),
                "product_id" to info.productId,
                "purchase_completed" to purchaseCompleted.toString(),
                "trigger" to info.trigger,
                "segment" to info.segment,
                "items" to joinItemTypes(info.items)
            ).apply {
                // remaining_time is left out when null, and the value goes through toLong before
                // it is written, so any fractional part is dropped.
                info.remainingTime?.let { remainingTime ->
                    put("remaining_time", remainingTime.toLong().toString())
                }
            }
        )
    }

    /**
     * Item type names are joined with hyphens and then lowercased, so types named A and B give
     * "a-b". An empty list gives an empty string.
     */
    private fun joinItemTypes(list: List<Item>) =
        list.joinToString("-") { it.type.name }.lowercase(Locale.ROOT)
}
