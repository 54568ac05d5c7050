/*
 * Suspending analytics contract for interstitial capping events and ad errors.
 */
package com.drabenex.ads.interstitial.capping.domain.analytics

interface TrackingService {
    suspend fun trackIttCapped(adAction: Int, adCappingLimit: Int, ittCapAdSpace: String)

    suspend fun trackAdsError(error: AdsError)
}
