/*
 * Sends interstitial-capping analytics by passing each event to the injected TrackEvent on the
 * given dispatcher, which is Dispatchers.IO unless another is passed. Every parameter value is
 * turned into a string before it is sent.
 */
package com.drabenex.ads.interstitial.capping.infrastructure.analytics

import com.drabenex.ads.interstitial.capping.domain.analytics.AdsError
import com.drabenex.ads.interstitial.capping.domain.analytics.TrackingService
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultTrackingService(private val trackEvent: TrackEvent,
                                      private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrackingService {

    override suspend fun trackAdsError(adsError: AdsError) {
        // withContext suspends the caller until trackEvent has run on the dispatcher.
        withContext(dispatcher) {
            trackEvent(
                name = ADS_ERROR,
                params = mapOf("code" to adsError.code.toString(), "message" to adsError.message)
            )
        }
    }

    override suspend fun trackIttCapped(timeSinceLastItt: Int, timeCapping: Int, placement: String) {
        withContext(dispatcher) {
            // For example, a call with 30, 60 and a placement sends time_since_last_itt "30" and
            // time_capping "60" under interstitial_capped.
            trackEvent(
                name = ITT_CAPPED_EVENT,
                params = mapOf(
                    "time_since_last_itt" to timeSinceLastItt.toString(),
                    "time_capping" to timeCapping.toString(),
                    "app_placement" to placement
                )
            )
        }
    }

    private companion object {
        const val ADS_ERROR = "ads_error"
        const val ITT_CAPPED_EVENT = "interstitial_capped"
    }
}
