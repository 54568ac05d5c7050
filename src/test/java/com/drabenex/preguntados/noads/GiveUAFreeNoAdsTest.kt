/*
 * Exercises GiveUAFreeNoAds, which asks FreeNoAdsServiceDefault for a free no-ads grant, then
 * publishes a force_refresh_no_ads event on the bus and tracks an assignment tagged "deeplink".
 * The service sends FreeNoAdsProperties holding the given campaign name, or NO_ADS_UA_CAMPAIGN
 * when none is passed, and a user type. That type is NEW for a new user (even one also marked
 * returning), RETURNING for a returning user, and ACTIVE otherwise. With the campaign toggle off
 * nothing is sent, yet the action still completes, refreshes and tracks. A server error fails the
 * Completable with no refresh and no tracking.
 */
package com.drabenex.preguntados.noads

import com.drabenex.preguntados.eventbus.infrastructure.EventBusDefault
import com.drabenex.preguntados.noads.core.actions.GiveUAFreeNoAds
import com.drabenex.preguntados.noads.core.repository.FreeNoAdsRepository
import com.drabenex.preguntados.noads.core.request.FreeNoAdsProperties
import com.drabenex.preguntados.noads.core.service.FreeNoAdsServiceDefault
import com.drabenex.preguntados.noads.core.service.NoAdsTogglesService
import com.drabenex.preguntados.noads.core.service.Tracker
import io.reactivex.rxjava3.core.Completable
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class GiveUAFreeNoAdsTest {

    private val requests = mutableListOf<FreeNoAdsProperties>()
    private var serverFails = false
    private val server = object : FreeNoAdsRepository {
        // defer records the request only when the Completable is subscribed, so requests counts
        // real server calls, and serverFails is read at that moment.
        override fun giveFreeNoAds(properties: FreeNoAdsProperties): Completable = Completable.defer {
            requests += properties
            if (serverFails) Completable.error(IOException("offline")) else Completable.complete()
        }
    }

    private var campaignOn = true
    /**
     * Every toggle but the campaign one is fixed; campaignOn lets a test switch the grant off
     * between calls.
     */
    private val toggles = object : NoAdsTogglesService {
        override fun isFlutterClassicNoAdsMinishopEnabled() = false
        override fun isFlutterNoAdsRenewalMinishopEnabled() = false
        override fun isNoAdsAnalyticsEnabled() = false
        override fun isNoAdsEnabled() = true
        override fun isNoAdsMinishopEnabled() = false
        override fun isNoAdsRemoteAllowedAdSpacesEnabled() = false
        override fun isNoAdsUaCampaignEnabled() = campaignOn
        override fun isNoAdsStorageRepositoryEnabled() = false
        override fun isOnlyIttEnabled() = false
    }

    private val assigned = mutableListOf<String>()
    private val tracker = object : Tracker {
        override fun trackNoAdsAssign(tag: String) { assigned += tag }
        override fun trackGetStatus(isEnabled: Boolean) {}
        override fun trackShowAd(adSpace: String, doShow: Boolean, adSource: String) {}
        override fun trackError(errorCode: Int, error: Throwable) {}
    }

    private val bus = EventBusDefault()
    /**
     * The TestObserver subscribes as soon as the test instance is built, before any action runs,
     * so it counts every refresh event published during the test.
     */
    private val refreshes = bus.observe().filter { it.type == "force_refresh_no_ads" }.test()

    /**
     * The service gets the returning-user answer before the new-user one; the expected properties
     * below show which one decides the type when both are true.
     */
    private fun give(newUser: Boolean, returningUser: Boolean) =
        GiveUAFreeNoAds(FreeNoAdsServiceDefault(server, { returningUser }, { newUser }, toggles), bus, tracker)

    @Test
    fun `a campaign link grants free no-ads by user type, refreshes the status and completes`() {
        // Only this call passes a campaign name; the two below use the action's default, which is
        // sent as NO_ADS_UA_CAMPAIGN.
        give(newUser = true, returningUser = true)("spring").test().assertComplete()
        give(newUser = false, returningUser = true)().test().assertComplete()
        give(newUser = false, returningUser = false)().test().assertComplete()

        assertEquals(
            listOf(
                FreeNoAdsProperties("spring", "NEW"),
                FreeNoAdsProperties("NO_ADS_UA_CAMPAIGN", "RETURNING"),
                FreeNoAdsProperties("NO_ADS_UA_CAMPAIGN", "ACTIVE")
            ), requests
        )
        refreshes.assertValueCount(3)
        assertEquals(listOf("deeplink", "deeplink", "deeplink"), assigned)
    }

    @Test
    fun `nothing is asked with the campaign off, and a failed grant neither refreshes nor tracks`() {
        campaignOn = false
        give(newUser = true, returningUser = false)("spring").test().assertComplete()
        assertEquals(emptyList<FreeNoAdsProperties>(), requests)
        // One refresh was published although no request was made, so the refresh does not depend
        // on the grant being sent.
        refreshes.assertValueCount(1)

        campaignOn = true
        serverFails = true
        // The IOException from the server reaches the subscriber unchanged, and the refresh count
        // and tracked tags stay where the campaign-off call left them.
        give(newUser = true, returningUser = false)("spring").test().assertError(IOException::class.java)
        refreshes.assertValueCount(1)
        assertEquals(listOf("deeplink"), assigned)
    }
}
