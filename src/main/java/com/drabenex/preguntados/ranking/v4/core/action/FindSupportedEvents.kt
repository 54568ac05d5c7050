/*
 * Returns every ranking points event held by the repository, with no filtering or transformation
 * applied here.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.repository.RankingPointsEventsRepository

class FindSupportedEvents(private val supportRankingPointsRepository: RankingPointsEventsRepository) {
    operator fun invoke(): List<RankingPointsEvent> {
        return supportRankingPointsRepository.findAll()
    }
}
