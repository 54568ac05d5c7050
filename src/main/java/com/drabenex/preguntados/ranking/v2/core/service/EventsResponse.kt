/*
 * Bundles ranking points events with a classic game cap that may be null.
 */
package com.drabenex.preguntados.ranking.v2.core.service

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v2.core.domain.event.cap.ClassicGameCap

data class EventsResponse(val events: List<RankingPointsEvent>, val classicGameCap: ClassicGameCap?)
