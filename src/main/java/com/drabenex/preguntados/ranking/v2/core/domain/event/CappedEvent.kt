/*
 * Ranking event that carries an event type and a numeric limit.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event

data class CappedEvent(val type: CappedEventType,
                       val limit: Int) : RankingEvent
