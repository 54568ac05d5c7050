package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Errors are only logged. They still reach downstream, because doOnError does not handle them.
 */
fun Completable.logOnError(): Completable {
    return doOnError(CompletableErrorLogger)
}

fun <T : Any> Observable<T>.logOnError(): Observable<T> {
    return doOnError(ObservableErrorLogger)
}

fun <T : Any> Maybe<T>.logOnError(): Maybe<T> {
    return doOnError(MaybeErrorLogger)
}

fun <T : Any> Single<T>.logOnError(): Single<T> {
    return doOnError(SingleErrorLogger)
}
