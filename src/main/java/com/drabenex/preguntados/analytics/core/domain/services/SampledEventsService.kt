package com.drabenex.preguntados.analytics.core.domain.services

import com.drabenex.preguntados.analytics.core.domain.model.Event
import ht.d0_2

interface SampledEventsService {

    /**
     * Returned as a Set, so events equal to each other appear once.
     */
    fun retrieveEvents(): d0_2<Set<Event>>

}
