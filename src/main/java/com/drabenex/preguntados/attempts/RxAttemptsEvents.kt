/*
 * Broadcasts AttemptsEvent values through a PublishSubject to current subscribers only. notify
 * first writes the given map, empty by default, into the event's data.
 */
package com.drabenex.preguntados.attempts

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxAttemptsEvents {

    private val publishSubject: PublishSubject<AttemptsEvent> = PublishSubject.create()

    fun notify(gameChangeEvent: AttemptsEvent, data: Map<String, String> = mapOf()) {
        gameChangeEvent.data = data
        publishSubject.onNext(gameChangeEvent)
    }

    fun observe(): Observable<AttemptsEvent> {
        return publishSubject
    }

}
