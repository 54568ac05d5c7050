/*
 * Provides the supported ranking events as a single-value reactive lookup.
 */
package com.drabenex.preguntados.ranking.v4.core.service

import io.reactivex.rxjava3.core.Single

interface SupportedRankingEventsService {

    fun findSupportedRankingEvents(): Single<EventsResponse>
}
