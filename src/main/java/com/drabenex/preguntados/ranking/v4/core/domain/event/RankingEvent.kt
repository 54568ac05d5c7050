package com.drabenex.preguntados.ranking.v4.core.domain.event

/**
 * What RankingEvents publishes: points events and the season end.
 */
interface RankingEvent
