/*
 * Tests how DashboardStateService keeps the dashboard visit state in an in-memory repository. The
 * state changes through direct calls such as onNavigationEvent and resetForExit, and through bus
 * events for tab changes, foreground and background. Time comes from a mutable now field that the
 * test advances between steps. The placements stream never emits, so only the calls and bus events
 * shape the state.
 */
package com.drabenex.preguntados.dashboard.core.service

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.dashboard.infrastructure.repository.InMemoryDashboardStateRepository
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardStateServiceTest {

    private val events = PublishSubject.create<EventBusEvent>()
    private val bus = object : EventBus {
        override fun notify(event: EventBusEvent) = events.onNext(event)
        override fun observe(): Observable<EventBusEvent> = events
    }
    /**
     * The test changes this between steps, so each stored time shows which step read the clock.
     */
    private var now = 1_000L
    private val repository = InMemoryDashboardStateRepository()
    private val service = DashboardStateService(
        Observable.never<PlacementsModule.Placements>(), bus, repository,
        object : TimeStampService {
            override fun nextTimeStamp() = now
        })

    /**
     * Reads the stored state synchronously.
     */
    private fun state() = service.getState().blockingGet()

    @Test
    fun navigationIsSavedAndTheExitTurnsTheDestinationIntoTheNextSource() {
        // The destination is stored without its query or trailing path, so "shop?id=3/more"
        // becomes "shop". With these flags the state has a badge and is not trackable.
        service.onNavigationEvent("play_button", "classic", "shop?id=3/more", true, false).blockingAwait()

        val navigated = state()
        assertEquals("shop", navigated.destination)
        assertTrue(navigated.hasBadge)
        assertFalse(navigated.trackable)
        // Right after a navigation no enter is pending.
        assertFalse(navigated.isPendingEnter())

        now = 5_000L
        // On exit the destination moves to source and is cleared, the badge is cleared, and the
        // time becomes the clock's 5_000, leaving an enter pending.
        service.resetForExit()

        val exited = state()
        assertEquals("shop", exited.source)
        assertNull(exited.destination)
        assertFalse(exited.hasBadge)
        assertEquals(5_000L, exited.time)
        assertTrue(exited.isPendingEnter())
    }

    @Test
    fun busEventsUpdateTheStoredStateAndForegroundOnlyStartsAVisitWithoutTime() {
        bus.notify(EventBusEvent("tab_changed", EventBusPayload(mapOf("tab_name" to "ranking"))))
        // A tab event without tab_name is ignored, so the tab stays "ranking".
        bus.notify(EventBusEvent("tab_changed", EventBusPayload(mapOf("other" to "x"))))
        assertEquals("ranking", state().tab)

        // The first foreground event starts a visit: it takes the payload time 42 and sets the
        // source to open_app.
        bus.notify(EventBusEvent("app_in_foreground", EventBusPayload(mapOf("time" to 42L))))
        assertEquals(42L, state().time)
        assertEquals("open_app", state().source)

        // A later foreground event while a visit already has a time leaves the time at 42.
        bus.notify(EventBusEvent("app_in_foreground", EventBusPayload(mapOf("time" to 99L))))
        assertEquals(42L, state().time)

        // A background event with no payload marks the state as suspended.
        bus.notify(EventBusEvent("app_in_background"))
        assertTrue(state().suspended)
    }
}
