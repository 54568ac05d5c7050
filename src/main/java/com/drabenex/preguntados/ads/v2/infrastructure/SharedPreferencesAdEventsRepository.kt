/*
 * Persists ad counters in SharedPreferences: how many interstitial and rewarded ads were shown,
 * the sum of their eCPM values, and whether the first second-chance impression is still pending.
 * Counts default to 0, sums to 0.0 and the flag to true. Each save reads the stored values, adds
 * to them and writes them back with apply(), which commits to disk asynchronously.
 */
package com.drabenex.preguntados.ads.v2.infrastructure

import android.content.SharedPreferences

import com.drabenex.preguntados.ads.v2.core.domain.AdEventsRepository

internal class SharedPreferencesAdEventsRepository(private val sharedPreferences: SharedPreferences) :
    AdEventsRepository {

    override fun interstitialCount(): Long = sharedPreferences.getLong(INTERSTITIAL_COUNT, 0L)

    /**
     * Sums are stored as decimal strings, since SharedPreferences has no double type.
     */
    override fun interstitialCumulatedEcpm(): Double =
        sharedPreferences.getString(INTERSTITIAL_CUMULATED_ECPM, "0.0")!!.toDouble()

    /**
     * Reads true until saveFirstSecondChance has run once.
     */
    override fun isFirstSecondChance(): Boolean =
        sharedPreferences.getBoolean(IS_FIRST_SECOND_CHANCE_IMPRESSION, true)

    override fun rewardedCount(): Long = sharedPreferences.getLong(REWARDED_COUNT_KEY, 0L)

    override fun rewardedCumulatedEcpm(): Double =
        sharedPreferences.getString(REWARDED_CUMULATED_ECPM, "0.0")!!.toDouble()

    override fun saveFirstSecondChance() {
        sharedPreferences.edit().apply {
            putBoolean(IS_FIRST_SECOND_CHANCE_IMPRESSION, false)
            apply()
        }
    }

    override fun saveInterstitialShown(ecpm: Double) {
        // Example: a stored count of 2 and sum "3.5", with ecpm 1.25, becomes 3 and "4.75".
        val count = sharedPreferences.getLong(INTERSTITIAL_COUNT, 0L)
        val cumulatedEcpm = sharedPreferences.getString(INTERSTITIAL_CUMULATED_ECPM, "0.0")!!.toDouble()

        sharedPreferences.edit().apply {
            putLong(INTERSTITIAL_COUNT, count + 1)
            putString(INTERSTITIAL_CUMULATED_ECPM, (cumulatedEcpm + ecpm).toString())
            apply()
        }
    }

    /**
     * Same read, add and write steps as for interstitials, on the rewarded keys.
     */
    override fun saveRewardedShown(ecpm: Double) {
        val count = sharedPreferences.getLong(REWARDED_COUNT_KEY, 0L)
        val cumulatedEcpm = sharedPreferences.getString(REWARDED_CUMULATED_ECPM, "0.0")!!.toDouble()

        sharedPreferences.edit().apply {
            putLong(REWARDED_COUNT_KEY, count + 1)
            putString(REWARDED_CUMULATED_ECPM, (cumulatedEcpm + ecpm).toString())
            apply()
        }
    }

    private companion object {
        private const val INTERSTITIAL_COUNT = "interstitial_count"
        /**
         * Stored key strings differ from the constant names; changing them would lose values
         * already saved.
         */
        private const val INTERSTITIAL_CUMULATED_ECPM = "interstitials_ecpm"
        private const val IS_FIRST_SECOND_CHANCE_IMPRESSION = "is_first_second_chance"
        private const val REWARDED_COUNT_KEY = "rewarded_count"
        private const val REWARDED_CUMULATED_ECPM = "rewarded_ecpm"
    }
}
