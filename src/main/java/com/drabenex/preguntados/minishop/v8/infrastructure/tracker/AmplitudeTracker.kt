/*
 * Builds string-valued parameter maps for minishop analytics and passes each, with an event name
 * from the companion object, to the injected TrackEvent. Successful and failed purchases share the
 * "mon_ms_get" event and most keys; "purchase_completed" tells them apart, and failures also carry
 * "error". Showing the minishop can add asset-timing keys taken from an optional TrackAssetsEvent.
 * Every value is a String, so numbers are sent as decimal text and an absent timing value is sent
 * as the text "null".
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.Tracker

import java.util.Locale

class AmplitudeTracker(private val trackEvent: TrackEvent) : Tracker {

    /**
     * "referral" is always "revenue" and "paid" is always "true", whatever the caller passes; only
     * type, source and amount vary.
     */
    override fun currencyEarn(source: String, type: String, amount: Int) {
        val params = mutableMapOf(
            Pair("referral", "revenue"),
            Pair("type", type),
            Pair("source", source),
            Pair("amount", amount.toString()),
            Pair("paid", "true")
        )
        trackEvent(CurrencyEarned, params)
    }

    override fun trackCloseMinishop(segment: String, trigger: String) {
        val params = mutableMapOf(
            Pair("trigger", trigger),
            Pair("segment", segment)
        )

        trackEvent(CloseMinishop, params)
    }

    override fun trackFailToObtainMiniShop(trigger: String) {
        val params = mutableMapOf(
            Pair("trigger", trigger)
        )
        trackEvent(FailToObtainMiniShop, params)
    }

    /**
     * Records the class's simple name of the throwable, not its message. For example, an
     * IllegalStateException gives error "IllegalStateException".
     */
    override fun trackFailedPurchase(purchaseInfo: PurchaseInfo, error: Throwable) {
        val params = mutableMapOf(
            Pair("price", purchaseInfo.price.toString()),
            Pair("product_id", purchaseInfo.productId),
            Pair("purchase_completed", "false"),
            Pair("trigger", purchaseInfo.trigger),
            Pair("referral", purchaseInfo.referral),
            Pair("segment", purchaseInfo.segment),
            Pair("items", joinItemTypes(purchaseInfo.items)),
            Pair("error", error::class.java.simpleName)
        )

        // When remainingTime is null, the "remaining_time" key is left out rather than sent empty.
        // Otherwise it goes through toLong() before being formatted.
        purchaseInfo.remainingTime?.let { params["remaining_time"] = it.toLong().toString() }

        trackEvent(PurchaseMiniShop, params)
    }

    /**
     * Joins item types with "-" and lowercases them with Locale.ROOT. For example, types
     * COINS and GEMS become "coins-gems", and an empty list gives "".
     */
    private fun joinItemTypes(items: List<Item>) =
        items.joinToString(separator = "-") { it.type }.lowercase(Locale.ROOT)

    /**
     * The base keys come first and the asset-timing keys are added after them. The two key sets do
     * not overlap, so none of the base values is replaced.
     */
    override fun trackShowMiniShop(
        segment: String,
        trigger: String,
        referral: String,
        trackAssetsEvent: TrackAssetsEvent?
    ) {
        val params = mutableMapOf(
            Pair("trigger", trigger),
            Pair("referral", referral),
            Pair("segment", segment)
        )

        params.putAll(assetTimingParams(trackAssetsEvent))
        trackEvent(ShowMiniShop, params)
    }

    /**
     * Returns an empty map when no TrackAssetsEvent is given. Otherwise it returns the three
     * timing keys, plus the featured-asset result when one exists.
     */
    private fun assetTimingParams(trackAssetsEvent: TrackAssetsEvent?): Map<out String, String> {
        // The return inside run is a non-local return from assetTimingParams, so the emptyMap()
        // below is reached only when trackAssetsEvent is null.
        trackAssetsEvent?.run {
            // Time to show is the minishop fetch time plus the asset download time, if the fetch time is known
            val showTimeLabel: Long? = getMinishopTime?.let { gms ->
                val downloadTime = assetDownloadTime()
                // For example, a fetch time of 300 and a download time of 200 give time_to_show
                // "500". A null fetch time makes both time_to_get_minishop and time_to_show the
                // text "null".
                gms + downloadTime
            }
            val params: MutableMap<String, String> = mutableMapOf(
                Pair("time_to_get_minishop", getMinishopTime.toString()),
                Pair("time_to_download_asset", assetDownloadTime().toString()),
                Pair("time_to_show", showTimeLabel.toString())
            )
            // The download-result key is added only when the event has a non-null result.
            result?.let { assetDownload ->
                params["featured_product_asset_download"] = assetDownload.result
            }
            return params
        }

        return emptyMap()
    }

    /**
     * A missing download time counts as 0, so time_to_download_asset is never "null" and it adds
     * nothing to time_to_show.
     */
    private fun TrackAssetsEvent.assetDownloadTime(): Long =
        extractDownloadTime() ?: 0

    override fun trackShowMoreDeals(segment: String, trigger: String) {
        val params = mutableMapOf(
            Pair("trigger", trigger),
            Pair("segment", segment)
        )
        trackEvent(ShowMoreDeals, params)
    }

    /**
     * Sends the same keys as trackFailedPurchase, except that "purchase_completed" is "true" and
     * there is no "error" key.
     */
    override fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo) {
        val params = mutableMapOf(
            Pair("price", purchaseInfo.price.toString()),
            Pair("product_id", purchaseInfo.productId),
            Pair("purchase_completed", "true"),
            Pair("trigger", purchaseInfo.trigger),
            Pair("referral", purchaseInfo.referral),
            Pair("segment", purchaseInfo.segment),
            Pair("items", joinItemTypes(purchaseInfo.items))
        )

        purchaseInfo.remainingTime?.let { params["remaining_time"] = it.toLong().toString() }
        trackEvent(PurchaseMiniShop, params)
    }

    /**
     * These are the event names sent to trackEvent.
     */
    companion object {
        private const val CurrencyEarned = "ecn_currency_earned"
        private const val PurchaseMiniShop = "mon_ms_get"
        private const val FailToObtainMiniShop = "tec_minishop_error_fallback"
        private const val ShowMoreDeals = "tec_click_more_deals"
        private const val ShowMiniShop = "gpy_minishop"
        private const val CloseMinishop = "close_minishop"
    }
}
