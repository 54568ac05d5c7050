/*
 * A no-op LastITTRepository that stores nothing and always reports no last interstitial time. On
 * creation it reports a dummy-repository error through the tracking service, launched on its own
 * background scope so the constructor does not wait for it.
 */
package com.drabenex.ads.interstitial.capping.domain.repository

import com.drabenex.ads.interstitial.capping.domain.analytics.AdsError
import com.drabenex.ads.interstitial.capping.domain.analytics.TrackingService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.Date

internal class DummyLastIttRepository(
    private val trackingService: TrackingService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): LastITTRepository {

    private val coroutineScope = CoroutineScope(Job() + dispatcher)

    init {
        coroutineScope.launch {
            trackingService.trackAdsError(AdsError.ITT_DUMMY_REPOSITORY)
        }
    }

    override fun save(lastItt: Date) {
        //do nothing
    }

    /**
     * With null here, AdSpaceWrapper treats pacing as already elapsed, so no show is ever capped.
     */
    override fun get(): Date? {
        return null
    }

    override fun clear() {
        //do nothing
    }
}
