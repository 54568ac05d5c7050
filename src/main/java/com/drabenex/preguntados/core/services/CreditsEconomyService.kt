/*
 * Declares an RxJava contract for credits: a one-shot read, an observable stream, and completables
 * to set, credit and debit credits.
 */
package com.drabenex.preguntados.core.services

import com.drabenex.preguntados.economy.core.domain.model.Credits

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface CreditsEconomyService {
    fun get(): Single<Credits>
    fun observe(): Observable<Credits>

    fun update(credits: Credits): Completable
    fun credit(credits: Credits): Completable
    fun debit(credits: Credits): Completable
}
