package com.drabenex.preguntados.attempts.infrastructure

import k.a.t
import k.a.t0.c

class RxAttemptsEvents {
    private val publishSubject: c<AttemptsEvent> = c.d()

    /**
     * The event's data is always replaced. Omitting the map sets it to empty, dropping data set
     * earlier.
     */
    fun notify(gameChangeEvent: AttemptsEvent, data: Map<String, String> = emptyMap()) {
        gameChangeEvent.data = data
        publishSubject.onNext(gameChangeEvent)
    }

    fun observe(): t<AttemptsEvent> {
        return publishSubject
    }
}
