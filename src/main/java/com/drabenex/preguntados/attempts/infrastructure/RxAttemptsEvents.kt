/*
 * Relays attempts events through a PublishSubject: notify emits each event, and subscribers from
 * observe get only events sent after they subscribe.
 */
package com.drabenex.preguntados.attempts.infrastructure

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxAttemptsEvents {
    private val publishSubject: PublishSubject<AttemptsEvent> = PublishSubject.create()

    fun notify(gameChangeEvent: AttemptsEvent, data: Map<String, String> = emptyMap()) {
        // Mutates the passed event, replacing any data it carried.
        gameChangeEvent.data = data
        publishSubject.onNext(gameChangeEvent)
    }

    fun observe(): Observable<AttemptsEvent> {
        return publishSubject
    }
}
