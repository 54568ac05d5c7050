package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent

/**
 * Holds ranking points events as a whole list.
 */
interface RankingPointsEventsRepository {

    /**
     * Returns a non-null list, so "nothing stored" can only show as an empty list.
     */
    fun findAll(): List<RankingPointsEvent>

    fun put(events: List<RankingPointsEvent>)

    fun clean()
}
