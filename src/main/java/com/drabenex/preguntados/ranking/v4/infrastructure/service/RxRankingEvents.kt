/*
 * Broadcasts ranking events through an RxJava PublishSubject. notify pushes each event to the
 * current subscribers, and observe returns that same subject, so subscribers receive only the
 * events sent after they subscribe.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingEvent
import com.drabenex.preguntados.ranking.v4.core.service.RankingEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxRankingEvents : RankingEvents {

    private val publishSubject: PublishSubject<RankingEvent> = PublishSubject.create()

    override fun notify(event: RankingEvent) {
        publishSubject.onNext(event)
    }

    override fun observe(): Observable<RankingEvent> {
        return publishSubject
    }

}
