/*
 * Ranking event pairing a capped event type with its integer limit.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event

data class CappedEvent(val type: CappedEventType, val limit: Int) : RankingEvent
