/*
 * Turns refresh_dashboard events from the event bus into refresh requests: the placements string
 * in each event's payload is converted to a RefreshType, and requests whose type is Ignore are
 * dropped before reaching subscribers.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.model.RefreshRequest
import com.drabenex.dashboard.domain.model.RefreshType
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.reactivex.rxjava3.core.Observable

class ListenToRefreshPlacementsRequests(private val eventBus: EventBus) {

    operator fun invoke(): Observable<RefreshRequest> =
        eventBus.observe()
            .filterRefreshDashboardEvents()
            .mapToRefreshRequests()
            .filterNotIguredRequests()

    private fun Observable<EventBusEvent>.filterRefreshDashboardEvents() =
        filter(isRefreshDashboardEvents)

    private val isRefreshDashboardEvents: (EventBusEvent) -> Boolean
        get() = { event -> event.type == "refresh_dashboard" }

    private fun Observable<EventBusEvent>.mapToRefreshRequests() =
        map { event ->
            val placements = event.getPlacements()
            val type = placements.toRefreshType()
            RefreshRequest(type)
        }

    /**
     * The result is typed nullable and is passed to RefreshType.from as is.
     */
    private fun EventBusEvent.getPlacements(): String? = payload.getString("placements")

    private fun String?.toRefreshType(): RefreshType = RefreshType.from(this)

    /**
     * This filter must follow the mapping, since the Ignore decision rests on the type derived
     * from the payload.
     */
    private fun Observable<RefreshRequest>.filterNotIguredRequests() = filter(isNotIgnored)

    private val isNotIgnored: (RefreshRequest) -> Boolean get() = { it.placements != RefreshType.Ignore }
}
