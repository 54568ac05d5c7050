/*
 * Bridges game events to RxJava: notify pushes each event into a PublishSubject and observe hands
 * out that subject. Subscribers therefore get only the events sent after they subscribe.
 */
package com.drabenex.preguntados.survivalarena.infrastructure

import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.subjects.PublishSubject

class RxGameChangeEvents : GameChangeEvents {

    private var publishSubject: PublishSubject<GameChangeEvent> = PublishSubject.create()

    // Replaces the subject so earlier subscribers stop receiving events
    override fun clean() {
        publishSubject = PublishSubject.create()
    }

    override fun notify(gameChangeEvent: GameChangeEvent) {
        publishSubject.onNext(gameChangeEvent)
    }

    override fun observe(): Observable<GameChangeEvent> {
        // Returns the current subject, so after clean callers must observe again.
        return publishSubject
    }
}
