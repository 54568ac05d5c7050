package com.drabenex.preguntados.ranking.v4.core.domain.event.filter

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent

/**
 * Defines a filter for [RankingPointsEvent]
 */
interface EventsFilter {

    /**
     * Decides if an event is valid or not
     * @param event a [RankingPointsEvent] to be validated
     * @param payload event's payload
     * @return Whether the event is valid or not
     */
    fun isValid(event: RankingPointsEvent, payload: Map<String, String>): Boolean
}
