/*
 * Contract for asynchronously fetching the set of sampled analytics events.
 */
package com.drabenex.preguntados.analytics.core.domain.services

import com.drabenex.preguntados.analytics.core.domain.model.Event
import io.reactivex.rxjava3.core.Single

interface SampledEventsService {

    fun retrieveEvents(): Single<Set<Event>>

}
