package com.drabenex.preguntados.ranking.v4.infrastructure.error.handler

import rx.Completable
import rx.Maybe
import rx.Observable
import rx.Single

interface ExceptionNotifier {

    fun notifyDomainError(throwable: Throwable)

    /**
     * doOnError only reports the error as a side effect. The error still reaches downstream
     * subscribers, who must handle it themselves.
     */
    fun Completable.notifyDomainError(): Completable {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

    fun <T> Single<T>.notifyDomainError(): Single<T> {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

    fun <T> Maybe<T>.notifyDomainError(): Maybe<T> {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

    fun <T> Observable<T>.notifyDomainError(): Observable<T> {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

}
