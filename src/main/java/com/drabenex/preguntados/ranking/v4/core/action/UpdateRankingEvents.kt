/*
 * Delegates a refresh of the ranking events to the events service each time the action is invoked.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.service.RankingEventsService

class UpdateRankingEvents(private val rankingEvents: RankingEventsService) {

    operator fun invoke() = rankingEvents.update()
}
