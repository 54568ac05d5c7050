/*
 * Lets reactive chains report failures: the extensions hook doOnError, so the error is reported
 * and still reaches downstream.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error.handler

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

interface ExceptionNotifier {

    fun notifyDomainError(throwable: Throwable)

    /**
     * These extensions are interface members, so they can be called only where an implementation
     * is in scope.
     */
    fun <T : Any> Observable<T>.notifyDomainError(): Observable<T> =
        doOnError { notifyDomainError(it) }

    fun <T : Any> Single<T>.notifyDomainError(): Single<T> =
        doOnError { notifyDomainError(it) }

    fun Completable.notifyDomainError(): Completable =
        doOnError { notifyDomainError(it) }
}
