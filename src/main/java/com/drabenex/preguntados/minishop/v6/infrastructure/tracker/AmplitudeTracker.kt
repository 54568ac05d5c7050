/*
 * Turns minishop display and purchase outcomes into analytics calls on the injected TrackEvent,
 * each an event name plus a map of string properties. Failed and successful purchases go through
 * one shared builder that differs only in the purchase_completed flag. The show event adds
 * optional asset timing properties, built from a TrackAssetsEvent, to its trigger and segment.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.minishop.v6.core.domain.Item
import com.drabenex.preguntados.minishop.v6.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.Tracker
import java.util.Locale

class AmplitudeTracker(private val trackEvent: TrackEvent) : Tracker {

    /**
     * Joins item type names with dashes and lowercases them with the root locale, so types named
     * COINS and GEMS give "coins-gems"; an empty list gives an empty string.
     */
    private fun joinItemTypes(list: List<Item>): String =
        list.joinToString("-") { it.type.name }.lowercase(Locale.ROOT)

    private fun assetDownloadTime(event: TrackAssetsEvent) = event.extractDownloadTime() ?: 0L

    /**
     * A null event yields an empty map, so the show event then carries only trigger and segment.
     */
    private fun buildAssetTimes(event: TrackAssetsEvent?): Map<String, String> = event?.let {
        // time_to_show is the fetch time plus the download time, which is 0 when none can be
        // extracted; 120 and 80 give 200. With no fetch time it stays null and is written as the
        // string "null".
        val showMiniShopTime = it.getMinishopTime?.let { it.plus(assetDownloadTime(event)) }
        mutableMapOf("time_to_get_minishop" to it.getMinishopTime.toString(),
            "time_to_download_asset" to assetDownloadTime(event).toString(),
            "time_to_show" to showMiniShopTime.toString()).apply {
            // featured_product_asset_download is added only when the event carries a result.
            it.result?.let { assetResult -> put("featured_product_asset_download", assetResult.result) }
        }
    } ?: emptyMap()

    private fun trackPurchase(info: PurchaseInfo, purchaseCompleted: Boolean) {
        trackEvent(PurchaseMiniShop,
            mutableMapOf("price" to info.price.toString(),
                "product_id" to info.productId,
                "purchase_completed" to purchaseCompleted.toString(),
                "trigger" to info.trigger,
                "segment" to info.segment,
                "items" to joinItemTypes(info.items)).apply {
                // remaining_time is written through toLong as a whole number and is left out
                // entirely when null.
                info.remainingTime?.let { put("remaining_time", it.toLong().toString()) }
            })
    }

    override fun trackFailedPurchase(purchaseInfo: PurchaseInfo) {
        trackPurchase(purchaseInfo, false)
    }

    override fun trackShowMiniShop(segment: String, trigger: String, event: TrackAssetsEvent?) {
        trackEvent(ShowMiniShop,
            mutableMapOf("trigger" to trigger, "segment" to segment).apply { putAll(buildAssetTimes(event)) })
    }

    override fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo) {
        trackPurchase(purchaseInfo, true)
    }

    companion object {

        private const val PurchaseMiniShop = "mon_ms_get"
        private const val ShowMiniShop = "gpy_minishop"

    }
}
