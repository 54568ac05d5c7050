/*
 * Checks that only a refresh_dashboard event whose placements entry reads update becomes a refresh
 * request for listeners. An in-memory bus built on a PublishSubject links producer and listener:
 * notify pushes into the subject and observe returns it.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.model.RefreshRequest
import com.drabenex.dashboard.domain.model.RefreshType
import com.drabenex.dashboard.infrastructure.service.DashboardRefreshService
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ListenToRefreshPlacementsRequestsTest {

    /**
     * A PublishSubject replays nothing, so events sent before test() subscribes would be lost;
     * each test subscribes first.
     */
    private val subject = PublishSubject.create<EventBusEvent>()
    private val eventBus = object : EventBus {
        override fun notify(event: EventBusEvent) = subject.onNext(event)
        override fun observe(): Observable<EventBusEvent> = subject
    }

    @Test
    fun `a dashboard refresh reaches the listener as an update request`() {
        val requests = ListenToRefreshPlacementsRequests(eventBus)().test()

        // The refresh service publishes through the same bus the listener observes, and its event
        // must arrive as RefreshType.Update.
        DashboardRefreshService(eventBus)()

        requests.assertValues(RefreshRequest(RefreshType.Update))
    }

    @Test
    fun `other events and refreshes without an update are dropped`() {
        val requests = ListenToRefreshPlacementsRequests(eventBus)().test()

        // Right payload but wrong event name, so the listener must filter on the name as well.
        eventBus.notify(EventBusEvent("tab_changed", EventBusPayload().apply { put("placements", "update") }))
        // No payload means no placements value; RefreshType.from(null) gives Ignore, as checked at
        // the end.
        eventBus.notify(EventBusEvent("refresh_dashboard"))
        // A placements value other than update is dropped too.
        eventBus.notify(EventBusEvent("refresh_dashboard", EventBusPayload().apply { put("placements", "none") }))

        requests.assertNoValues()
        assertEquals(RefreshType.Ignore, RefreshType.from(null))
    }
}
