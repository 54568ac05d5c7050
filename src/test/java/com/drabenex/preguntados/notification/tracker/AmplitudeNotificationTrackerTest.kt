/*
 * Checks AmplitudeNotificationTracker, which reports notification shows through
 * TrackEventOutOfSession and opens through TrackEvent. Each path appends name and params to its
 * own list, so a test can assert which path was used and that the other stayed empty. Only a shown
 * NudgeNotification yields nti_show, and only the exact lowercase "user_nudge" open type yields
 * nti_open, each with type "nudge". A turn-played notification, a null type and the uppercase form
 * produce nothing.
 */
package com.drabenex.preguntados.notification.tracker

import android.os.Bundle
import com.drabenex.preguntados.analytics.core.actions.TrackEventOutOfSession
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.notification.types.NudgeNotification
import com.drabenex.preguntados.notification.types.TurnPlayedNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AmplitudeNotificationTrackerTest {

    private val inSession = mutableListOf<Pair<String, Map<String, String>>>()
    private val outOfSession = mutableListOf<Pair<String, Map<String, String>>>()

    /**
     * The first argument records every in-session event the tracker sends.
     */
    private val tracker = AmplitudeNotificationTracker(
        object : TrackEvent {
            override fun invoke(name: String, params: Map<String, String>, sets: Map<String, Set<String>>,
                                lists: Map<String, List<String>>) {
                inSession.add(name to params)
            }
        },
        TrackEventOutOfSession(listOf(object : EventsTracker {
            override fun trackEvent(name: String, params: Map<String, String>, sets: Map<String, Set<String>>,
                                    lists: Map<String, List<String>>) {
            }

            override fun trackRevenue(productId: String, quantity: Int, price: Float, referral: String, type: String,
                                      store: String) {
            }

            override fun trackEventOutOfSession(name: String, params: Map<String, String>,
                                                sets: Map<String, Set<String>>) {
                outOfSession.add(name to params)
            }
        }))
    )

    @Test
    fun onlyANudgeIsTrackedOnShowAndOutOfSession() {
        // The Robolectric application supplies the Context the notification types are built with;
        // both get an empty Bundle.
        val context = RuntimeEnvironment.getApplication()
        tracker.trackShow(TurnPlayedNotification(context, Bundle()))
        tracker.trackShow(NudgeNotification(context, Bundle()))

        assertEquals(listOf("nti_show" to mapOf("type" to "nudge")), outOfSession)
        assertEquals(emptyList<Pair<String, Map<String, String>>>(), inSession)
    }

    @Test
    fun onlyTheUserNudgeTypeIsTrackedOnOpenInSession() {
        tracker.trackOpen(null)
        tracker.trackOpen("user_nudge")
        // Differs from the line above only in case, and produces no event, so the type match is
        // case-sensitive.
        tracker.trackOpen("USER_NUDGE")

        assertEquals(listOf("nti_open" to mapOf("type" to "nudge")), inSession)
        assertEquals(emptyList<Pair<String, Map<String, String>>>(), outOfSession)
    }
}
