package com.drabenex.preguntados.ranking.v4.core.domain.event

/**
 * Ranking event holding an event name and the points it grants.
 */
data class RankingPointsEvent(val name: String, val points: Int) : RankingEvent
