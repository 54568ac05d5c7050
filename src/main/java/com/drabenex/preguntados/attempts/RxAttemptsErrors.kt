/*
 * Relays errors to subscribers through a PublishSubject, so an observer receives only the errors
 * notified after it subscribes.
 */
package com.drabenex.preguntados.attempts

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxAttemptsErrors {

    private val throwableSubject : PublishSubject<Throwable> = PublishSubject.create()

    fun notify(throwable : Throwable){
        throwableSubject.onNext(throwable)
    }

    fun observe(): Observable<Throwable> {
        return throwableSubject
    }
}
