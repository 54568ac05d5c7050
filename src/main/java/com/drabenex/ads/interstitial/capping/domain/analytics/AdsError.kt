package com.drabenex.ads.interstitial.capping.domain.analytics

/**
 * Errors of the interstitial pacing that are sent to analytics with their code and message.
 */
enum class AdsError(val code: Int, val message: String) {
    ITT_DUMMY_REPOSITORY(1, "Interstitial pacing has no preferences to store the last interstitial")
}
