/*
 * Mirrors ExceptionNotifier but routes failures to trackError; the doOnError hooks record the
 * error without consuming it, so it still propagates.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error.tracker

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

interface ExceptionTracker {

    fun trackError(throwable: Throwable)

    fun <T : Any> Observable<T>.trackOnDomainError(): Observable<T> =
        doOnError { trackError(it) }

    fun <T : Any> Single<T>.trackOnDomainError(): Single<T> =
        doOnError { trackError(it) }

    fun Completable.trackOnDomainError(): Completable =
        doOnError { trackError(it) }
}
