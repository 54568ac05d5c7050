/*
 * Forgets all registered events by clearing the repository, then clears the cache expiration time.
 * If the second call throws, the repository stays cleared.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.services.CacheExpirationTime

class UnregisterEvents(
    private val eventsRepository: EventsRepository,
    private val cacheExpirationTime: CacheExpirationTime
) {

    operator fun invoke() {
        eventsRepository.clear()
        cacheExpirationTime.clear()
    }
}
