/*
 * Adds a retry with a fixed delay, a predicate and a cap on attempts to each RxJava 3 stream type.
 * The Observable form does the work in retryWhen, where RetryPredicateMapper and RetryLimitMapper
 * decide whether to fail. The Single, Maybe and Completable forms convert to Observable, call that
 * form, then convert back.
 */
@file:JvmName("RxJava3RetryExtensionsKt")

package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables
import java.util.concurrent.TimeUnit

// Each accepted error is paired with an interval tick before resubscribing; the error is rethrown once maxRetry ticks are reached
fun <T : Any> Observable<T>.retry(predicate: (Throwable) -> Boolean, maxRetry: Long, delayInSeconds: Long): Observable<T> {
    return retryWhen { errors ->
        val flowableErrors = errors.map(RetryPredicateMapper(predicate))
        val flowableIntervals = Observable.interval(delayInSeconds, TimeUnit.SECONDS)
        // Example with maxRetry 3: the first three errors pair with ticks 0, 1 and 2 and are
        // retried. The fourth pairs with tick 3, so RetryLimitMapper throws it and the stream
        // fails. With maxRetry 0, the first error fails at once.
        Observables.zip(flowableErrors, flowableIntervals).map(RetryLimitMapper(maxRetry))
    }
}

fun <T : Any> Single<T>.retry(predicate: (Throwable) -> Boolean, maxRetry: Long, delayInSeconds: Long): Single<T> {
    return toObservable().retry(predicate, maxRetry, delayInSeconds).singleOrError()
}

fun <T : Any> Maybe<T>.retry(predicate: (Throwable) -> Boolean, maxRetry: Long, delayInSeconds: Long): Maybe<T> {
    return toObservable().retry(predicate, maxRetry, delayInSeconds).firstElement()
}

/**
 * toObservable gives a stream with no items, and ignoreElements keeps only the completion or the
 * final error.
 */
fun Completable.retry(predicate: (Throwable) -> Boolean, maxRetry: Long, delayInSeconds: Long): Completable {
    return toObservable<Any>().retry(predicate, maxRetry, delayInSeconds).ignoreElements()
}
