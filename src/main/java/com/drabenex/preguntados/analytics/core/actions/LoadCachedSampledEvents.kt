/*
 * Wraps a repository read in a Completable. Nothing is read until subscription, each subscription
 * reads again, and the found events are dropped, leaving only completion or error.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import io.reactivex.rxjava3.core.Completable

class LoadCachedSampledEvents(private val repository: EventsRepository) {

    operator fun invoke(): Completable {
        return Completable.fromCallable(this::loadAllEvents)
    }

    private fun loadAllEvents() = repository.findAll()

}
