/*
 * Checks how PreguntadosAppsFlyerConversionListener fans conversion results out to
 * installation-data trackers, and how PreguntadosAppsFlyerTracker registers push tokens for
 * uninstall tracking. Every named tracker appends to one shared list, so the list's order shows
 * the order in which the listener calls them. mediaSourceOf clears that list before each call,
 * while the other tests read it as they leave it.
 */
package com.drabenex.preguntados.analytics.appsflyer

import com.drabenex.preguntados.analytics.UninstallTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class AppsFlyerAttributionTest {

    /**
     * One record per trackMediaSource call, tagged with the name of the tracker that received it.
     */
    private data class Tracked(val tracker: String, val mediaSource: String, val firstLaunch: Boolean?, val data: Map<String, Any>)

    private val tracked = mutableListOf<Tracked>()

    private fun tracker(name: String) = object : AnalyticsInstallationDataTracker {
        override fun trackMediaSource(mediaSource: String, isFirstLaunch: Boolean, mediaSourceData: Map<String, Any>) {
            tracked.add(Tracked(name, mediaSource, isFirstLaunch, mediaSourceData))
        }
    }

    // Built as BasePreguntadosApplication builds it: one composite listener over every installation-data tracker.
    private val listener = PreguntadosAppsFlyerConversionListener(tracker("firebase"), tracker("amplitude"))

    // AppsFlyer's conversion data always carries is_first_launch.
    private fun mediaSourceOf(conversionData: Map<String, Any>): String {
        tracked.clear()
        // is_first_launch is added after the given map, so it overrides any value already there.
        listener.onConversionDataSuccess(conversionData + ("is_first_launch" to false))
        return tracked.first().mediaSource
    }

    @Test
    fun conversionDataReachesEveryTrackerInOrder() {
        val data = mapOf<String, Any>("af_status" to "Non-organic", "media_source" to "campaign_x", "is_first_launch" to true)

        listener.onConversionDataSuccess(data)

        // Both trackers receive the same media source, flag and unchanged map, firebase before
        // amplitude.
        assertEquals(
            listOf(Tracked("firebase", "campaign_x", true, data), Tracked("amplitude", "campaign_x", true, data)),
            tracked
        )
    }

    @Test
    fun mediaSourceFollowsTheAttributionStatus() {
        // "organic" gives Organic even with a media_source present, and "ERROR" gives Error, so
        // these statuses match regardless of case.
        assertEquals("Organic", mediaSourceOf(mapOf("af_status" to "organic", "media_source" to "ignored")))
        assertEquals("Unknown", mediaSourceOf(mapOf("af_status" to "Non-organic")))
        assertEquals("Error", mediaSourceOf(mapOf("af_status" to "ERROR")))
        // A Reattributed status, or no status at all, gives Unknown even when media_source is
        // present.
        assertEquals("Unknown", mediaSourceOf(mapOf("af_status" to "Reattributed", "media_source" to "campaign_x")))
        assertEquals("Unknown", mediaSourceOf(mapOf("media_source" to "campaign_x")))
    }

    @Test
    fun failedAttributionReportsAnErrorToEveryTracker() {
        listener.onConversionDataFail("timeout")
        listener.onAttributionFailure("no data")

        // Each failure callback records Error with first launch false and an empty map, once per
        // tracker, so four records in total.
        val expected = Tracked("firebase", "Error", false, emptyMap())
        assertEquals(
            listOf(expected, expected.copy(tracker = "amplitude"), expected, expected.copy(tracker = "amplitude")),
            tracked
        )
    }

    @Test
    fun onlyTheFirstNonEmptyPushTokenIsRegisteredForUninstallTracking() {
        val registered = mutableListOf<String>()
        val appsFlyerTracker = PreguntadosAppsFlyerTracker(listener, UninstallTracker { registered.add(it) })

        // An empty or a null token registers nothing, and after token-1 the later token-2 is
        // ignored.
        appsFlyerTracker.registerForPushNotifications(null, "")
        appsFlyerTracker.registerForPushNotifications(null, null)
        appsFlyerTracker.registerForPushNotifications(null, "token-1")
        appsFlyerTracker.registerForPushNotifications(null, "token-2")

        assertEquals(listOf("token-1"), registered)
        assertEquals("token-1", appsFlyerTracker.registeredToken.get())
    }
}
