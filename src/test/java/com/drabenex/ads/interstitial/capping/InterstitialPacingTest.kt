/*
 * Checks the pacing that AdSpaceWrapper puts around an interstitial ad space. A show reaches the
 * network only when the saved last show is older than the configured 30 seconds, and each show
 * that goes through saves the current time. A blocked show reports COMPLETED to observers and
 * calls trackIttCapped with the seconds since the last show, the limit and the space name. The
 * test moves the last show into the past by setting lastShown directly. Dispatchers.Unconfined
 * starts the tracking coroutine on the calling thread, so capped is filled before show returns.
 */
package com.drabenex.ads.interstitial.capping

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.interstitial.capping.domain.analytics.AdsError
import com.drabenex.ads.interstitial.capping.domain.analytics.TrackingService
import com.drabenex.ads.interstitial.capping.domain.repository.LastITTRepository
import com.drabenex.ads.interstitial.capping.domain.repository.PacingConfigurationRepository
import com.drabenex.ads.interstitial.capping.infrastructure.AdSpaceWrapper
import com.drabenex.preguntados.time.Time
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class InterstitialPacingTest {

    private var shows = 0
    /**
     * Counts show calls; status always says AVAILABLE and every other member does nothing.
     */
    private val network = object : AdSpace {
        override fun status() = AdStatus.AVAILABLE
        override fun preload() {}
        override fun show() { shows++ }
        override fun dispose() {}
        override fun addObserver(observer: Observer<AdSpaceEvent>) {}
        override fun clearObservers() {}
        override fun removeObserver(observer: Observer<AdSpaceEvent>) {}
    }

    private var lastShown: Date? = null
    private val lastItt = object : LastITTRepository {
        override fun save(lastItt: Date) { lastShown = lastItt }
        override fun get() = lastShown
        override fun clear() { lastShown = null }
    }

    private val capped = mutableListOf<String>()
    private val tracking = object : TrackingService {
        // Records each capping as "elapsed of limit s at space" for the assertion below.
        override suspend fun trackIttCapped(adAction: Int, adCappingLimit: Int, ittCapAdSpace: String) {
            capped += "$adAction of $adCappingLimit s at $ittCapAdSpace"
        }
        override suspend fun trackAdsError(error: AdsError) {}
    }

    private val interstitial = AdSpaceWrapper(
        network, lastItt, object : PacingConfigurationRepository { override fun get() = 30 },
        tracking, "home", Dispatchers.Unconfined
    )

    @Test
    fun `an interstitial inside the pacing window is not shown and ends as completed`() {
        val events = mutableListOf<AdSpaceEventType>()
        interstitial.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(value: AdSpaceEvent) { events += value.type }
        })

        // With no saved last show, the first call goes through and saves a time within 5 s of now.
        interstitial.show()
        assertEquals(1, shows)
        assertTrue(Time.now().timeInMillis - lastShown!!.time < 5_000)

        // 10 s ago is inside the 30 s window. The network is not called, one COMPLETED is emitted,
        // and the capping is recorded as "10 of 30 s at home".
        lastShown = Time.now().minusSeconds(10).toDate()
        interstitial.show()
        assertEquals(1, shows)
        assertEquals(listOf(AdSpaceEventType.COMPLETED), events)
        assertEquals(listOf("10 of 30 s at home"), capped)

        // 31 s ago is past the window, so the show goes through, no further event is emitted, and
        // the saved time is refreshed.
        lastShown = Time.now().minusSeconds(31).toDate()
        interstitial.show()
        assertEquals(2, shows)
        assertEquals(1, events.size)
        assertTrue(Time.now().timeInMillis - lastShown!!.time < 5_000)
    }
}
