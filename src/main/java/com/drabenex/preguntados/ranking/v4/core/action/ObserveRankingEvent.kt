/*
 * Hands out the stream from RankingEvents, the same service through which the other actions here
 * publish points, capped and season-end events.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingEvent
import com.drabenex.preguntados.ranking.v4.core.service.RankingEvents
import io.reactivex.rxjava3.core.Observable

class ObserveRankingEvent(private val rankingEvents: RankingEvents) {

    operator fun invoke(): Observable<RankingEvent> {
        return rankingEvents.observe()
    }
}
