/*
 * Sends premium roulette analytics through the injected TrackEvent: one shown event with the
 * placement, and one purchase event for each purchase outcome. Successful, failed and
 * successful-without-reward purchases all emit mon_pr_get. They are told apart by the
 * purchase_completed flag and by whether the reward fields hold real values or the error marker.
 * Every purchase attribute value is turned into a string before sending.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.bonusroulette.premium.core.track.Placement
import com.drabenex.preguntados.bonusroulette.premium.core.track.PremiumRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.premium.core.track.PurchaseErrorInfo
import com.drabenex.preguntados.bonusroulette.premium.core.track.PurchaseInfo

class AmplitudePremiumRouletteAnalytics(private val trackEvent: TrackEvent) : PremiumRouletteAnalytics {

    override fun trackFailedPurchase(purchaseInfo: PurchaseErrorInfo) {
        sendPurchaseErrorEvent(purchaseInfo, PURCHASE_FAILED)
    }

    override fun trackRouletteShown(placement: Placement) {
        val gpyShownData = mapOf(
            PLACEMENT to placement.name
        )
        trackEvent(SHOW_ROULETTE, gpyShownData)
    }

    override fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo) {
        sendPurchaseEvent(purchaseInfo, PURCHASE_SUCCESSFUL)
    }

    /**
     * A purchase that succeeded but granted no reward still reports purchase_completed as true. It
     * goes through the error path, so reward_type is error and reward_amount is left out.
     */
    override fun trackSuccessfulPurchaseWithoutReward(purchaseErrorInfo: PurchaseErrorInfo) {
        sendPurchaseErrorEvent(purchaseErrorInfo, PURCHASE_SUCCESSFUL)
    }

    private fun sendPurchaseEvent(purchaseInfo: PurchaseInfo, purchaseStatus: String) {
        val mopGetData = mapOf(
            PLACEMENT to purchaseInfo.placement,
            PURCHASE_COMPLETED to purchaseStatus,
            PRICE to purchaseInfo.product.price.normalized,
            PRODUCT_ID to purchaseInfo.product.sku,
            REWARD_TYPE to purchaseInfo.reward.type,
            REWARD_AMOUNT to purchaseInfo.reward.quantity
        )
        // mapValues with toString turns every value, such as the normalized price and the reward
        // quantity, into a String, so trackEvent receives a map of strings.
        trackEvent(PURCHASE_EVENT, mopGetData.mapValues { it.value.toString() })
    }

    private fun sendPurchaseErrorEvent(purchaseErrorInfo: PurchaseErrorInfo, purchaseStatus: String) {
        val mopGetData = mapOf(
            PLACEMENT to purchaseErrorInfo.placement,
            PURCHASE_COMPLETED to purchaseStatus,
            PRICE to purchaseErrorInfo.product.price.normalized,
            PRODUCT_ID to purchaseErrorInfo.product.sku,
            REWARD_TYPE to REWARD_TYPE_ON_ERROR
        )
        trackEvent(PURCHASE_EVENT, mopGetData.mapValues { it.value.toString() })
    }

    companion object {
        private const val PLACEMENT = "placement"
        private const val PURCHASE_COMPLETED = "purchase_completed"
        private const val PRICE = "price"
        private const val PRODUCT_ID = "product_id"
        private const val REWARD_TYPE = "reward_type"
        private const val REWARD_TYPE_ON_ERROR = "error"
        private const val REWARD_AMOUNT = "reward_amount"
        private const val PURCHASE_EVENT = "mon_pr_get"
        private const val SHOW_ROULETTE = "gpy_pr_shown"
        private const val PURCHASE_SUCCESSFUL = "true"
        private const val PURCHASE_FAILED = "false"
    }
}
