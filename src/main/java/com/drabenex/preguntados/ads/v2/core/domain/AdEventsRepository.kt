/*
 * Defines storage for ad events: a first-second-chance flag, plus a count and a cumulative eCPM
 * for rewarded and for interstitial ads.
 */
package com.drabenex.preguntados.ads.v2.core.domain

interface AdEventsRepository {
    fun saveFirstSecondChance()
    fun isFirstSecondChance(): Boolean

    fun saveRewardedShown(ecpmValue: Double)
    fun rewardedCount(): Long
    fun rewardedCumulatedEcpm(): Double

    fun saveInterstitialShown(ecpmValue: Double)
    fun interstitialCount(): Long
    fun interstitialCumulatedEcpm(): Double

}
