/*
 * Forwards, unchanged, every event bus event whose type is update_ranking_status or
 * flutter_update_ranking_status; all other events are filtered out.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.reactivex.rxjava3.core.Observable

class ListenToUpdateRankingStatus(private val eventBus: EventBus) {

    operator fun invoke(): Observable<EventBusEvent> =
        eventBus.observe()
            .filterRankingStatusEvents()

    private fun Observable<EventBusEvent>.filterRankingStatusEvents() =
        filter(isUpdateRankingStatusEvent)

    /**
     * Subscribers receive the raw event, so they can still read its type or payload to tell the
     * two apart.
     */
    private val isUpdateRankingStatusEvent: (EventBusEvent) -> Boolean
        get() = { event ->
            event.type == "update_ranking_status" || event.type == "flutter_update_ranking_status"
        }
}
