package com.drabenex.ads.core.consent

/**
 * The user's answer to the ads consent question, which ConsentManager forwards to the ad networks.
 */
enum class ConsentStatus {
    NotRequired,
    PersonalizedAds,
    NonPersonalizedAds
}
