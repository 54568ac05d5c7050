/*
 * Adds two chainable helpers to the Completable, Single, Maybe and Observable types of both RxJava
 * 3 and RxJava 2. logOnError passes any error to ExceptionLogger through doOnError.
 * onDefaultSchedulers subscribes on the io scheduler and observes on the Android main thread.
 * doOnError only adds a side effect, so the error still reaches the subscriber. The RxJava 3
 * logging forms use the shared logger objects. The RxJava 2 forms call ExceptionLogger in a
 * lambda, because those objects implement the RxJava 3 Consumer.
 */
@file:JvmName("SchedulerExtensionsKt")

package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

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

/**
 * The same logging for the RxJava 2 streams that many callers still use.
 */
fun io.reactivex.Completable.logOnError(): io.reactivex.Completable {
    return doOnError { ExceptionLogger.log(it) }
}

fun <T> io.reactivex.Observable<T>.logOnError(): io.reactivex.Observable<T> {
    return doOnError { ExceptionLogger.log(it) }
}

fun <T> io.reactivex.Maybe<T>.logOnError(): io.reactivex.Maybe<T> {
    return doOnError { ExceptionLogger.log(it) }
}

fun <T> io.reactivex.Single<T>.logOnError(): io.reactivex.Single<T> {
    return doOnError { ExceptionLogger.log(it) }
}

/**
 * Work is subscribed on the io scheduler and results are observed on the Android main thread.
 */
fun io.reactivex.Completable.onDefaultSchedulers(): io.reactivex.Completable =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

/**
 * subscribeOn sets where the upstream subscription starts, wherever it sits in the chain.
 * observeOn moves only what follows it, so operators chained after this call also run on the main
 * thread. These RxJava 2 forms use RxJava 2's own schedulers, which TrampolineSchedulerStatement
 * does not override.
 */
fun <T> io.reactivex.Single<T>.onDefaultSchedulers(): io.reactivex.Single<T> =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

fun <T> io.reactivex.Maybe<T>.onDefaultSchedulers(): io.reactivex.Maybe<T> =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

fun <T> io.reactivex.Observable<T>.onDefaultSchedulers(): io.reactivex.Observable<T> =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

/**
 * The RxJava 3 forms of onDefaultSchedulers: work is subscribed on the io scheduler and results
 * are observed on the Android main thread.
 */
fun Completable.onDefaultSchedulers(): Completable =
    subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

/**
 * Under TrampolineSchedulerStatement, both the io scheduler and the main-thread scheduler become
 * trampoline, so in tests this chain runs synchronously on the calling thread.
 */
fun <T : Any> Single<T>.onDefaultSchedulers(): Single<T> =
    subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

fun <T : Any> Maybe<T>.onDefaultSchedulers(): Maybe<T> =
    subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.onDefaultSchedulers(): Observable<T> =
    subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
