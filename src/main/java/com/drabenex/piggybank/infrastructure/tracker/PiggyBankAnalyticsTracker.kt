/*
 * Implements PiggyBankTracker by forwarding each tracking call to the injected TrackEvent action
 * under a fixed event name. Only the purchase-intent and mini-shop events also pass a map of
 * string properties. The class keeps no state beyond that action, so its methods can be called in
 * any order.
 */
package com.drabenex.piggybank.infrastructure.tracker

import com.drabenex.piggybank.core.domain.tracker.BadgeType
import com.drabenex.piggybank.core.domain.tracker.PiggyBankTracker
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
        // Every property is sent as text, so progress becomes its decimal string and
        // purchaseCompleted becomes "true" or "false".
        val eventProperties = mapOf(
            "progress" to progress.toString(),
            "product" to productId,
            "purchase_completed" to purchaseCompleted.toString(),
            "rewards" to rewardTypes.joinRewardTypes()
        )
        trackEvent(PIGGY_BANK_PURCHASE_INTENT, eventProperties)
    }

    override fun trackShowAccessPoint() {
        trackEvent(PIGGY_BANK_SHOW_ACCESS_POINT)
    }

    override fun trackShowInfo() {
        trackEvent(PIGGY_BANK_SHOW_INFO)
    }

    override fun trackShowMiniShop(badgeType: BadgeType) {
        // The enum constant's name is lowercased with the device's default locale before it is
        // sent.
        val data = mapOf("badge" to badgeType.name.lowercase(Locale.getDefault()))
        trackEvent(PIGGY_BANK_SHOW_MINI_SHOP, data)
    }

    /**
     * Sorting first makes the same rewards give one value in any input order, so ["Gems", "Coins"]
     * gives "coins-gems". Sorting is case-sensitive and runs before lowercasing, and an empty list
     * gives "".
     */
    private fun List<String>.joinRewardTypes() =
        asSequence().sorted().joinToString("-").lowercase(Locale.getDefault())

    companion object {
        private const val PIGGY_BANK_HIDE = "pb_hide"
        private const val PIGGY_BANK_PURCHASE_INTENT = "mon_pb_get"
        private const val PIGGY_BANK_SHOW_ACCESS_POINT = "gpy_pb_show_ap"
        private const val PIGGY_BANK_SHOW_INFO = "gpy_pb_info"
        private const val PIGGY_BANK_SHOW_MINI_SHOP = "gpy_pb_minishop"
    }
}
