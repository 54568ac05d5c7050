package com.drabenex.preguntados.attempts

import ht.u_2
import ju.d

class RxAttemptsEvents {

    private val publishSubject: d<AttemptsEvent> = d.c()

    fun notify(gameChangeEvent: AttemptsEvent, data: Map<String, String> = mapOf()) {
        // The event object itself is changed, so each notify replaces its data; omitted data
        // resets it to empty.
        gameChangeEvent.data = data
        publishSubject.onNext(gameChangeEvent)
    }

    fun observe(): u_2<AttemptsEvent> {
        return publishSubject
    }

}
