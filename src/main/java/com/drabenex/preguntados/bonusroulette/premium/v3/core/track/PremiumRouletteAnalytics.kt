/*
 * Tracking hooks for the premium roulette: when it is shown, when purchases succeed or fail, and
 * when rewards are collected.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core.track

interface PremiumRouletteAnalytics {
    fun trackFailedPurchase(purchaseInfo: PurchaseInfo)
    fun trackGetReward(purchaseReward: PurchaseReward)
    fun trackRouletteShown(placement: Placement)
    fun trackSuccessfulPurchase(purchaseInfo: PurchaseInfo)
}
