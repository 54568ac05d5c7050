/*
 * Lets a class report failures of Rx streams. Implementers supply notifyDomainError(Throwable),
 * and extension functions attach it to Completable, Single, Maybe and Observable through
 * doOnError, so the error still continues downstream.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.error.handler

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ExceptionNotifier {

    fun notifyDomainError(throwable: Throwable)

    /**
     * As member extensions, these can be called only where an ExceptionNotifier is in scope, such
     * as inside an implementing class.
     */
    fun Completable.notifyDomainError(): Completable {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

    fun <T : Any> Single<T>.notifyDomainError(): Single<T> {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

    fun <T : Any> Maybe<T>.notifyDomainError(): Maybe<T> {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

    fun <T : Any> Observable<T>.notifyDomainError(): Observable<T> {
        return this.doOnError(this@ExceptionNotifier::notifyDomainError)
    }

}
