/*
 * Lets reactive chains report their errors. Each trackOnDomainError extension adds a doOnError
 * hook that hands the throwable to trackError, which implementers supply, while the error still
 * flows on downstream unchanged.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ExceptionTracker {

    fun Completable.trackOnDomainError(): Completable = doOnError { trackError(it) }
    fun <T : Any> Single<T>.trackOnDomainError(): Single<T> = doOnError { trackError(it) }
    fun <T : Any> Maybe<T>.trackOnDomainError(): Maybe<T> = doOnError { trackError(it) }
    fun <T : Any> Observable<T>.trackOnDomainError(): Observable<T> = doOnError { trackError(it) }

    /**
     * Called once per error that reaches a tracked Completable, Single, Maybe or Observable.
     */
    fun trackError(throwable: Throwable)
}
