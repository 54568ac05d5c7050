/*
 * Exercises ShouldShowAdSpaceV2 together with CreditTemporaryNoAds over one cached status store
 * and one allowed-spaces store, with a clock whose time the test moves by hand. The tracker turns
 * each decision into "space shown or hidden: reason", so the asserted lists capture both the
 * outcome and the reason the action gave. After a credit, every space not on the allowed list
 * stays hidden at 59 minutes and shows again at 61. A missing status or a disabled toggle shows
 * ads, and a status that expires exactly now still hides them.
 */
package com.drabenex.preguntados.noads

import com.drabenex.preguntados.noads.core.actions.CreditTemporaryNoAds
import com.drabenex.preguntados.noads.core.actions.ShouldShowAdSpaceV2
import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.service.ClockService
import com.drabenex.preguntados.noads.core.service.Tracker
import com.drabenex.preguntados.noads.infrastructure.repository.local.CachedNoAdsStatusRepository
import com.drabenex.preguntados.noads.infrastructure.repository.local.InMemoryAllowedAdSpacesRepository
import com.drabenex.preguntados.time.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShouldShowAdSpaceTest {

    private val decisions = mutableListOf<String>()
    private val tracker = object : Tracker {
        override fun trackNoAdsAssign(tag: String) {}
        override fun trackGetStatus(isEnabled: Boolean) {}
        override fun trackShowAd(adSpace: String, doShow: Boolean, adSource: String) {
            decisions += "$adSpace ${if (doShow) "shown" else "hidden"}: $adSource"
        }
        override fun trackError(errorCode: Int, error: Throwable) {}
    }

    /**
     * The clock's getter reads this var on every call, so reassigning now moves the time the
     * actions see.
     */
    private var now = Time.now()
    private val clock = object : ClockService {
        override val currentTime get() = now
    }

    // As ActionsFactory joins them: one cached status and one allowed-spaces store for all actions.
    private val cached = CachedNoAdsStatusRepository()
    private val allowed = InMemoryAllowedAdSpacesRepository()

    /**
     * Builds a fresh action for each call with the toggle flag given, on by default, over the
     * shared stores.
     */
    private fun shouldShow(adSpace: String, toggleOn: Boolean = true) =
        ShouldShowAdSpaceV2(toggleOn, cached, clock, tracker, allowed)(adSpace)

    @Test
    fun `a subscription credit hides all but the allowed ad spaces for one hour`() {
        allowed.saveAll(listOf("dashboard_banner"))
        // The credit is made before now advances, so its expiry is counted from the starting time.
        CreditTemporaryNoAds(cached, allowed, tracker)()

        now = now.plusMinutes(59)
        assertFalse(shouldShow("classic_interstitial"))
        assertTrue(shouldShow("dashboard_banner"))
        // Now is 59 + 2 = 61 minutes past the credit, beyond its hour, so the reason becomes an
        // expired status.
        now = now.plusMinutes(2)
        assertTrue(shouldShow("classic_interstitial"))

        assertEquals(
            listOf(
                "classic_interstitial hidden: no ads bought",
                "dashboard_banner shown: adSpace allowed",
                "classic_interstitial shown: status expired"
            ), decisions
        )
    }

    @Test
    fun `ads show with no status or the toggle off, and stay hidden at the expiry instant`() {
        assertTrue(shouldShow("classic_interstitial"))
        // A status expiring at the current instant still counts as bought: equal times hide the
        // ad.
        cached.saveStatus(NoAdsStatus(now))
        assertFalse(shouldShow("classic_interstitial"))
        // With the toggle off the ad shows, and the reason is "toggle" even though the status just
        // saved is still live.
        assertTrue(shouldShow("classic_interstitial", toggleOn = false))

        assertEquals(
            listOf(
                "classic_interstitial shown: status null",
                "classic_interstitial hidden: no ads bought",
                "classic_interstitial shown: toggle"
            ), decisions
        )
    }
}
