package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingEvent
import com.drabenex.preguntados.ranking.v4.core.service.RankingEvents
import ht.u_2

class ObserveRankingEvent(private val rankingEvents: RankingEvents) {

    /**
     * Returns the RankingEvents stream without filtering or mapping.
     */
    operator fun invoke(): u_2<RankingEvent> {
        return rankingEvents.observe()
    }
}
