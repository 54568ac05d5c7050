/*
 * Game event stream backed by a PublishSubject: notify reaches current subscribers only, with no
 * replay.
 */
package com.drabenex.preguntados.survival.v2.infrastructure

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxGameChangeEvents : GameChangeEvents {

    private var publishSubject = PublishSubject.create<GameChangeEvent>()

    /**
     * Swaps in a new subject. Earlier subscribers get no completion and stop receiving events, so
     * they must call observe again.
     */
    override fun clean() {
        publishSubject = PublishSubject.create()
    }

    override fun notify(gameChangeEvent: GameChangeEvent) {
        publishSubject.onNext(gameChangeEvent)
    }

    override fun observe(): Observable<GameChangeEvent> = publishSubject
}
