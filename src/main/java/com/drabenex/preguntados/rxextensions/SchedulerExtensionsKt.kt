package com.drabenex.preguntados.rxextensions

import ht.Completable
import ht.Maybe
import ht.Observable
import ht.Single

/**
 * Errors are only logged. They still reach downstream, because doOnError does not handle them.
 */
fun Completable.logOnError(): Completable {
    return doOnError(CompletableErrorLogger)
}

fun <T> Observable<T>.logOnError(): Observable<T> {
    return doOnError(ObservableErrorLogger)
}

fun <T> Maybe<T>.logOnError(): Maybe<T> {
    return doOnError(MaybeErrorLogger)
}

fun <T> Single<T>.logOnError(): Single<T> {
    return doOnError(SingleErrorLogger)
}
