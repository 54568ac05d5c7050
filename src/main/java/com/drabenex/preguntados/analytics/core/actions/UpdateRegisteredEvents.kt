/*
 * Refreshes the locally registered events from the sampled events service, but only when the
 * events cache reports it has expired. A refresh replaces the repository contents with the
 * retrieved set, then updates the cache expiration time. The returned Completable finishes once
 * that update finishes.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.model.Event
import com.drabenex.preguntados.analytics.core.domain.services.EventsCache
import com.drabenex.preguntados.analytics.core.domain.services.SampledEventsService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UpdateRegisteredEvents(
        private val sampledEvents: SampledEventsService,
        private val eventsRepository: EventsRepository,
        private val eventsCache: EventsCache
) {

    fun execute(): Completable {
        // isExpired is checked when execute is called, not at subscription. When the cache has not
        // expired, the result completes at once without contacting the service.
        return if (eventsCache.isExpired()) syncRegisteredEvents()
        else Completable.complete()
    }

    private fun syncRegisteredEvents(): Completable {
        // Replacement runs in doOnSuccess before the expiration update, so a failed update leaves
        // the events already replaced. If retrieval fails, neither step runs.
        return sampledEvents.retrieveEvents()
                .doOnSuccess { replaceRegisteredEvents(it) }
                .flatMap { updateExpirationTime() }
                .ignoreElement()
    }

    private fun updateExpirationTime(): Single<Int> {
        return eventsCache.updateExpirationTime()
    }

    private fun replaceRegisteredEvents(events: Set<Event>) {
        return eventsRepository.replaceAll(events)
    }

}
