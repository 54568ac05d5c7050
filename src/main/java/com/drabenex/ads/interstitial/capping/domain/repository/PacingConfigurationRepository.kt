package com.drabenex.ads.interstitial.capping.domain.repository

/**
 * Gives the minimum time, in seconds, between two interstitials.
 */
interface PacingConfigurationRepository {
    fun get(): Int
}
