package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingEvent
import com.drabenex.preguntados.ranking.v4.core.service.RankingEvents
import ht.u_2
import ju.d

class RxRankingEvents : RankingEvents {

    /**
     * One subject is created per instance and shared by every observer.
     */
    private val publishSubject: d<RankingEvent> = d.c()

    override fun notify(event: RankingEvent) {
        publishSubject.onNext(event)
    }

    /**
     * Callers get publishSubject itself, so they see every later notify().
     */
    override fun observe(): u_2<RankingEvent> {
        return publishSubject
    }

}
