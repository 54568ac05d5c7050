package com.drabenex.preguntados.survivalarena.infrastructure

import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

import ht.u_2

import ju.b_2

/**
 * publishSubject is a var so that clean can swap in a new instance.
 */
class RxGameChangeEvents : GameChangeEvents {

    private var publishSubject: b_2<GameChangeEvent> = b_2.c()

    // Replaces the subject so earlier subscribers stop receiving events
    override fun clean() {
        publishSubject = b_2.c()
    }

    override fun notify(gameChangeEvent: GameChangeEvent) {
        publishSubject.onNext(gameChangeEvent)
    }

    /**
     * Returns the instance current at call time, so observers obtained before clean stay attached
     * to the replaced one.
     */
    override fun observe(): u_2<GameChangeEvent> {
        return publishSubject
    }
}
