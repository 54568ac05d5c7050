package com.drabenex.preguntados.ranking.v4.core.domain.event

/**
 * Ranking event holding an event name and the points it grants. Events sort by name, then points
 * (the stored supported events are read back in that order).
 */
data class RankingPointsEvent(val name: String, val points: Int) : RankingEvent, Comparable<RankingPointsEvent> {
    override fun compareTo(other: RankingPointsEvent): Int =
        compareValuesBy(this, other, { it.name }, { it.points })
}
