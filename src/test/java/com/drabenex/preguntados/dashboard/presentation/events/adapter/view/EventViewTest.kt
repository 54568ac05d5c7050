/*
 * Binds a dashboard event card under Robolectric and checks its title, countdown and click
 * listener. A test idles the main looper after binding, so updates posted there have run before
 * the asserts.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.dashboard.presentation.events.model.Event
import com.drabenex.preguntados.dashboard.presentation.events.model.EventConfigurations
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A dashboard event card shows its event and counts down to the event's end; an ended event shows no
 * countdown, and a tap hands the event to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class EventViewTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh card.
     */
    private val view = EventView(RuntimeEnvironment.getApplication())

    private fun countdown() = view.findViewById<TextView>(R.id.countdownText)!!

    @Test
    fun aRunningEventCountsDownOnEachTick() {
        // A remaining time of 7200 (2 × 3600), above zero, keeps the event running.
        val event = Event(EventConfigurations.Missions, badgeNumber = 2, remainingTime = 2 * 3600L)

        // Observable.just(0L) delivers a single tick, enough to fill the countdown text once.
        view.bind(event, Observable.just(0L))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(view.context.getString(R.string.mission_plural), view.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals(View.VISIBLE, countdown().visibility)
        assertTrue(countdown().text.isNotEmpty())
    }

    @Test
    fun anEndedEventHasNoCountdownAndTapsReachTheListener() {
        val event = Event(EventConfigurations.Survival, remainingTime = 0L)
        var clicked: Event? = null

        // For an ended event bind returns null, and Observable.never() sends no tick that could
        // fill the countdown.
        assertNull(view.bind(event, Observable.never()))
        view.setOnEventClickListener(event) { clicked = it }
        view.findViewById<View>(R.id.button)!!.performClick()

        // The countdown is INVISIBLE rather than GONE, so the card keeps its space.
        assertEquals(View.INVISIBLE, countdown().visibility)
        assertEquals(event, clicked)
    }
}
