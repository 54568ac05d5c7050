package com.drabenex.preguntados.ranking.v4.core.service

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingEvent
import io.reactivex.rxjava3.core.Observable

/**
 * Accepts ranking events through notify, and offers ranking events as an RxJava Observable through
 * observe.
 */
interface RankingEvents {

    fun notify(event: RankingEvent)

    fun observe(): Observable<RankingEvent>
}
