/*
 * Sends minishop analytics events through the injected TrackEvent function, covering purchase
 * results, shop shows, closes and more-deals clicks. Each public method builds a map of string
 * properties and sends it under one of four fixed event names. Successful and failed purchases
 * share one builder that differs only in the purchase_completed flag. Show events add timing
 * properties derived from an optional asset-download event.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.Tracker
import java.util.Locale

internal class AmplitudeTracker(private val trackEvent: TrackEvent) : Tracker {

    companion object {
        private const val PurchaseMiniShop = "mon_ms_get"
        private const val ShowMiniShop = "gpy_minishop"
        private const val CloseMinishop = "close_minishop"
        private const val ShowMoreDeals = "tec_click_more_deals"
    }

    override fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo) =
            trackPurchase(purchaseInfo, true)

    override fun trackFailedPurchase(purchaseInfo: PurchaseInfo) =
            trackPurchase(purchaseInfo, false)

    private fun trackPurchase(info: PurchaseInfo, purchaseCompleted: Boolean) {
        val map = mutableMapOf(
            "price" to info.price.toString(),
            "product_id" to info.productId,
            "purchase_completed" to purchaseCompleted.toString(),
            "trigger" to info.trigger,
            "referral" to info.referral,
            "segment" to info.segment,
            "items" to info.items.joinItemTypes()
        )
        // The remaining_time key is left out, not sent blank, when there is no remaining time.
        // When a value is present, it is sent as a whole number after toLong.
        info.remainingTime?.let {
            map["remaining_time"] = it.toLong().toString()
        }
        trackEvent(PurchaseMiniShop, map)
    }

    /**
     * COIN and LIFE become "coin-life" on every device locale.
     */
    private fun List<Item>.joinItemTypes() =
            this.joinToString("-") { it.type }.lowercase(Locale.ROOT)

    /**
     * Timing keys are merged after the base keys. With a null event, only trigger, referral and
     * segment are sent.
     */
    override fun trackShowMiniShop(segment: String, trigger: String, referral: String, event: TrackAssetsEvent?) {
        val map = mutableMapOf(
            "trigger" to trigger,
            "referral" to referral,
            "segment" to segment
        )
        map.putAll(timingProperties(event))
        trackEvent(ShowMiniShop, map)
    }

    /**
     * Close and more-deals events carry only trigger and segment, with no timing or purchase data.
     */
    override fun trackCloseMinishop(segment: String, trigger: String) {
        trackEvent(CloseMinishop, mutableMapOf("trigger" to trigger, "segment" to segment))
    }

    /**
     * Show time is getMinishopTime plus the download time, so 300 and 1200 give time_to_show
     * "1500". If getMinishopTime is null, both time_to_get_minishop and time_to_show are sent as
     * the string "null".
     */
    private fun timingProperties(event: TrackAssetsEvent?) =
            event?.let {
                val showTime = event.getMinishopTime?.let { it + event.downloadTimeOf() }
                val timing = mutableMapOf(
                    "time_to_get_minishop" to event.getMinishopTime.toString(),
                    "time_to_download_asset" to event.downloadTimeOf().toString(),
                    "time_to_show" to showTime.toString()
                )
                // featured_product_asset_download is added only when the event carries a result.
                event.result?.let {
                    timing["featured_product_asset_download"] = it.result
                }
                timing
            } ?: emptyMap()

    /**
     * A missing download time counts as 0. In that case time_to_download_asset is "0" and
     * time_to_show equals getMinishopTime alone.
     */
    private fun TrackAssetsEvent.downloadTimeOf(): Long {
        return this.extractDownloadTime() ?: 0L
    }

    override fun trackShowMoreDeals(segment: String, trigger: String) {
        trackEvent(ShowMoreDeals, mutableMapOf("trigger" to trigger, "segment" to segment))
    }
}
