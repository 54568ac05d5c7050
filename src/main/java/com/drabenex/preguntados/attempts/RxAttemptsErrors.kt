package com.drabenex.preguntados.attempts

import ht.u_2
import ju.d

internal class RxAttemptsErrors {

    private val throwableSubject : d<Throwable> = d.c()

    /**
     * Forwards the error unchanged to everything observing this instance.
     */
    fun notify(throwable : Throwable){
        throwableSubject.onNext(throwable)
    }

    fun observe(): u_2<Throwable> {
        return throwableSubject
    }
}
