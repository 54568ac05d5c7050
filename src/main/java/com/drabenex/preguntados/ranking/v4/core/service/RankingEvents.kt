package com.drabenex.preguntados.ranking.v4.core.service

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingEvent
import reactive.Observable2

interface RankingEvents {

    /**
     * notify sends events in, and observe exposes them as a stream.
     */
    fun notify(event: RankingEvent)

    fun observe(): Observable2<RankingEvent>
}
