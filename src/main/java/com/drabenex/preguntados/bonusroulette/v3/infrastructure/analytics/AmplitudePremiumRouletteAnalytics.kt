/*
 * Turns premium roulette tracking calls into analytics events sent through the injected trackEvent
 * function, each one an event name plus an attribute map. Roulette display sends the shown event
 * with the placement. Successful and failed purchases both go through trackPurchaseResult and
 * differ only in the purchase_completed value. Collecting a reward sends the get-reward event,
 * marked as validated by IAP and as premium.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.Placement
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.PremiumRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.PurchaseInfo
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.PurchaseReward

class AmplitudePremiumRouletteAnalytics(private val trackEvent: TrackEvent) : PremiumRouletteAnalytics {

    companion object {
        private const val GET_REWARD_EVENT = "rlt_get_reward"
        private const val PURCHASE_EVENT = "mon_ms_get"
        private const val SHOW_ROULETTE = "gpy_pr_shown"
        private const val REWARD_TYPE = "reward_type"
        private const val REWARD_QUANTITY = "reward_quantity"
        private const val PLACEMENT = "placement"
        private const val REFERRAL = "referral"
        private const val VALIDATION_USED = "validation_used"
        private const val TRIGGER = "trigger"
        private const val PURCHASE_COMPLETED = "purchase_completed"
        private const val PRODUCT_ID = "product_id"
        private const val PRICE = "price"
        private const val PREMIUM_ROULETTE = "premium_roulette"
        private const val IAP = "iap"
        private const val PREMIUM = "premium"
        private const val PURCHASE_SUCCESSFUL = "true"
        private const val PURCHASE_FAILED = "false"
    }

    override fun trackRouletteShown(placement: Placement) {
        // The placement's name is lowercased before sending, so a name of HOME is sent as home.
        val referral = placement.name.lowercase()
        val attributes = mapOf(PLACEMENT to referral)
        trackEvent(SHOW_ROULETTE, attributes)
    }

    override fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo) = trackPurchaseResult(purchaseInfo, PURCHASE_SUCCESSFUL)

    override fun trackFailedPurchase(purchaseInfo: PurchaseInfo) = trackPurchaseResult(purchaseInfo, PURCHASE_FAILED)

    /**
     * The two overrides pass the string "true" or "false" here, and any other string a caller
     * passes is sent unchanged.
     */
    fun trackPurchaseResult(purchaseInfo: PurchaseInfo, purchasedCompleted: String) {
        val referral = purchaseInfo.placement.name.lowercase()
        // The values mix types (normalized price, sku, strings), so mapValues with toString turns
        // each one into a string; a null value would become the text "null".
        val attributes = mapOf(PURCHASE_COMPLETED to purchasedCompleted,
                                                PRICE to purchaseInfo.product.price.normalized,
                                                PRODUCT_ID to purchaseInfo.product.sku,
                                                TRIGGER to PREMIUM_ROULETTE,
                                                REFERRAL to referral).mapValues { it.value.toString() }
        trackEvent(PURCHASE_EVENT, attributes)
    }

    override fun trackGetReward(purchaseReward: PurchaseReward) {
        // The quantity and the premium flag are stringified, so a quantity of 3 is sent as "3" and
        // premium as "true". The referral here comes from the placement's referral property, not
        // from its lowercased name.
        val attributes = mapOf(REWARD_TYPE to purchaseReward.reward.type,
                                                REWARD_QUANTITY to purchaseReward.reward.quantity,
                                                VALIDATION_USED to IAP,
                                                PREMIUM to true,
                                                REFERRAL to purchaseReward.placement.referral).mapValues { it.value.toString() }
        trackEvent(GET_REWARD_EVENT, attributes)
    }
}
