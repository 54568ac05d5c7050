/*
 * Reports the premium roulette shown at a placement, and purchases that succeed, fail or bring no
 * reward.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.track

interface PremiumRouletteAnalytics {
    fun trackFailedPurchase(purchaseErrorInfo: PurchaseErrorInfo)
    fun trackRouletteShown(placement: Placement)
    fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo)
    fun trackSuccessfulPurchaseWithoutReward(purchaseErrorInfo: PurchaseErrorInfo)
}
