/*
 * Supported event, identified by name, carrying the points it awards.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.event

data class RankingPointsEvent(val name: String, val points: Int) : RankingEvent
