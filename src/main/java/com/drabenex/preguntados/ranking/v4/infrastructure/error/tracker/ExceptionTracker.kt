package com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker

import rx.Completable
import rx.Maybe
import rx.Observable
import rx.Single

interface ExceptionTracker {

    /**
     * Each operator reports the error through trackError and passes it on unchanged. The stream
     * still fails as before; nothing is swallowed.
     */
    fun Completable.trackOnDomainError(): Completable = doOnError { trackError(it) }
    fun <T> Single<T>.trackOnDomainError(): Single<T> = doOnError { trackError(it) }
    fun <T> Maybe<T>.trackOnDomainError(): Maybe<T> = doOnError { trackError(it) }
    fun <T> Observable<T>.trackOnDomainError(): Observable<T> = doOnError { trackError(it) }

    fun trackError(throwable: Throwable)
}
