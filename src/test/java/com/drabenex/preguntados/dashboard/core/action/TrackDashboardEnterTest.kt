/*
 * Checks that TrackDashboardEnter sends the dsh_enter event only after both a placements value and
 * a banner_shown bus event have arrived, and sends it once. PublishSubjects stand in for the bus
 * and the placements stream so the test pushes each event by hand. The clock is fixed, and the
 * tracker fake stores each event's params with its name added.
 */
package com.drabenex.preguntados.dashboard.core.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.dashboard.core.service.DashboardStateService
import com.drabenex.preguntados.dashboard.core.service.DashboardTracker
import com.drabenex.preguntados.dashboard.core.service.TimeStampService
import com.drabenex.preguntados.dashboard.infrastructure.repository.InMemoryDashboardStateRepository
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackDashboardEnterTest {

    /**
     * A PublishSubject replays nothing, so the action must subscribe before the test pushes
     * events.
     */
    private val events = PublishSubject.create<EventBusEvent>()
    private val bus = object : EventBus {
        override fun notify(event: EventBusEvent) = events.onNext(event)
        override fun observe(): Observable<EventBusEvent> = events
    }
    /**
     * Placements are pushed by hand, so the test controls when the placements condition is met.
     */
    private val placements = PublishSubject.create<PlacementsModule.Placements>()
    private val clock = object : TimeStampService {
        override fun nextTimeStamp() = 1_000L
    }
    private val tracked = mutableListOf<Map<String, String>>()
    private val trackEvent = object : TrackEvent {
        override fun invoke(name: String, params: Map<String, String>, sets: Map<String, Set<String>>, lists: Map<String, List<String>>) {
            // The event name is stored under the key "name" next to its params, so a test can
            // assert both in one map.
            tracked += params + ("name" to name)
        }
    }

    /**
     * Undoes the io-scheduler override so it cannot leak into other tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun theEnterWaitsForPlacementsAndBanner() {
        // Routes io work onto the trampoline scheduler so everything runs on the test thread. It
        // is set before the service is built.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val service = DashboardStateService(placements, bus, InMemoryDashboardStateRepository(), clock)

        TrackDashboardEnter(service, DashboardTracker(trackEvent, clock), bus, placements).invoke()
        // Right after invoke nothing is tracked, because neither placements nor a banner has
        // arrived.
        assertEquals(emptyList<Map<String, String>>(), tracked)

        placements.onNext(PlacementsModule.Placements(emptyList(), emptyList(), emptyList(), emptyList()))
        // The banner event's name payload ends up as the banner_shown param of the enter event.
        bus.notify(EventBusEvent("banner_shown", EventBusPayload(mapOf("name" to "promo"))))

        // Exactly one enter event is tracked once both inputs are in.
        assertEquals(1, tracked.size)
        assertEquals("dsh_enter", tracked[0]["name"])
        assertEquals("promo", tracked[0]["banner_shown"])
    }
}
