/*
 * Sends piggy bank analytics by turning each PiggyBankTracker call into one call on the injected
 * TrackEvent action. Each override sends a fixed event name from the companion object. Purchase
 * intent and mini shop views also send a map of string parameters, so numbers, booleans and enum
 * names are converted to text first. Nothing is stored between calls, so the methods can be called
 * in any order.
 */
package com.drabenex.piggybank.v1.infrastructure.tracker

import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType
import com.drabenex.piggybank.v1.core.domain.tracker.PiggyBankTracker
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import java.util.Locale

class PiggyBankAnalyticsTracker(private val trackEvent: TrackEvent) : PiggyBankTracker {

    override fun trackHidePiggyBank() {
        trackEvent(PIGGY_BANK_HIDE)
    }

    override fun trackPurchaseIntent(
        progress: Int,
        productId: String,
        purchaseCompleted: Boolean,
        rewardTypes: List<String>
    ) {
        trackEvent(
            PIGGY_BANK_PURCHASE_INTENT,
            mapOf(
                "progress" to progress.toString(),
                "product" to productId,
                "purchase_completed" to purchaseCompleted.toString(),
                "rewards" to joinRewardTypes(rewardTypes)
            )
        )
    }

    /**
     * Removes repeated entries, keeping first-seen order, then joins them with hyphens and
     * lowercases the result using the device locale. For example, ["GEMS","COINS","GEMS"] becomes
     * "gems-coins", and an empty list gives "".
     */
    private fun joinRewardTypes(rewardTypes: List<String>) =
        rewardTypes.asSequence().distinct().joinToString("-").lowercase(Locale.getDefault())

    override fun trackShowAccessPoint() {
        trackEvent(PIGGY_BANK_SHOW_ACCESS_POINT)
    }

    override fun trackShowInfo() {
        trackEvent(PIGGY_BANK_SHOW_INFO)
    }

    override fun trackShowMiniShop(badgeType: BadgeType) {
        trackEvent(
            PIGGY_BANK_SHOW_MINI_SHOP,
            mapOf("badge" to badgeType.name.lowercase(Locale.getDefault()))
        )
    }

    companion object {
        /**
         * Changing any of these strings changes both the event that is sent and the matching entry
         * in events.
         */
        private const val PIGGY_BANK_PURCHASE_INTENT = "mon_pb_get"
        private const val PIGGY_BANK_SHOW_INFO = "gpy_pb_info"
        private const val PIGGY_BANK_HIDE = "pb_hide"
        private const val PIGGY_BANK_SHOW_ACCESS_POINT = "gpy_pb_show_ap"
        private const val PIGGY_BANK_SHOW_MINI_SHOP = "gpy_pb_minishop"

        /**
         * Every event name this tracker sends, for RegisterAnalyticsEvents to register up front.
         */
        val events: Set<String> = setOf(
            PIGGY_BANK_PURCHASE_INTENT,
            PIGGY_BANK_SHOW_INFO,
            PIGGY_BANK_HIDE,
            PIGGY_BANK_SHOW_ACCESS_POINT,
            PIGGY_BANK_SHOW_MINI_SHOP
        )
    }
}
