/*
 * Ranking event that pairs a name with an amount of points.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event

data class RankingPointsEvent(val name: String,
                              val points: Int) : RankingEvent
