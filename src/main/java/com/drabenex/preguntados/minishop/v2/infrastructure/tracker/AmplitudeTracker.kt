/*
 * Turns minishop display and purchase outcomes into analytics events, each with a map of string
 * properties, and sends them through the injected TrackEvent. Successful and failed purchases
 * share one builder and differ only in the purchase_completed flag. Showing the minishop adds
 * featured timing properties only when a featured event is given.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.tracker

import java.util.Locale
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.minishop.v2.core.domain.Item
import com.drabenex.preguntados.minishop.v2.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v2.core.domain.tracker.FeaturedTrackEvent
import com.drabenex.preguntados.minishop.v2.core.domain.tracker.Tracker

class AmplitudeTracker(private val trackEvent: TrackEvent) :
    Tracker {

    override fun trackFailedPurchase(purchaseInfo: PurchaseInfo) {
        sendPurchaseEvent(purchaseInfo, false)
    }

    override fun trackShowMiniShop(
        segment: String,
        trigger: String,
        event: FeaturedTrackEvent?
    ) {
        val values = mutableMapOf(
            "trigger" to trigger,
            "segment" to segment
        )
        // featuredTimings returns an empty map for a null event, so only trigger and segment are
        // sent in that case.
        values.putAll(featuredTimings(event))

        trackEvent(ShowMiniShop, values)
    }

    override fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo) {
        sendPurchaseEvent(purchaseInfo, true)
    }

    private fun sendPurchaseEvent(info: PurchaseInfo, completed: Boolean) {
        val values = mutableMapOf(
            "price" to info.price.toString(),
            "product_id" to info.productId,
            "purchase_completed" to completed.toString(),
            "trigger" to info.trigger,
            "segment" to info.segment,
            "items" to joinItemTypes(info.items)
        )
        // The remaining_time property is added only when remainingTime is non-null, and toLong
        // turns its value into an integer string.
        info.remainingTime?.let {
            values["remaining_time"] = it.toLong().toString()
        }
        trackEvent(PurchaseMiniShop, values)
    }

    /**
     * Type names are concatenated with no separator and lowercased with Locale.ROOT, so the device
     * locale does not change the letters. For example, types named FOO and BAR give "foobar".
     */
    private fun joinItemTypes(list: List<Item>) =
        list.joinToString("") { it.type.name }.lowercase(Locale.ROOT)

    private fun featuredTimings(event: FeaturedTrackEvent?): Map<out String, String> =
        event?.let {
            // time_to_show is the sum of the two other timings; for example, 120 and 300 give 420.
            // When no download time can be extracted it counts as 0, so time_to_show equals
            // time_to_get_minishop.
            mutableMapOf(
                FEATURED_TIME_TO_GET_MINISHOP to it.getMinishopTime.toString(),
                FEATURED_TIME_TO_DOWNLOAD_ASSET to it.downloadTimeMillis().toString(),
                FEATURED_TIME_TO_SHOW to (it.getMinishopTime + it.downloadTimeMillis()).toString()
            ).apply {
                // The asset download result is added only when the event carries a non-null
                // result.
                it.result?.let { status ->
                    put(FEATURED_ASSET_DOWNLOAD, status.result)
                }
            }
        } ?: emptyMap()


    private fun FeaturedTrackEvent.downloadTimeMillis() = extractDownloadTime() ?: 0L

    companion object {
        private const val PurchaseMiniShop = ""
        private const val ShowMiniShop = "gpy_minishop"

        private const val FEATURED_ASSET_DOWNLOAD = "featured_product_asset_download"
        private const val FEATURED_TIME_TO_GET_MINISHOP = "time_to_get_minishop"
        private const val FEATURED_TIME_TO_DOWNLOAD_ASSET = "time_to_download_asset"
        private const val FEATURED_TIME_TO_SHOW = "time_to_show"
    }
}
