/*
 * Wraps Observables and Completables for chaining: subscribeOnIo runs subscription and upstream
 * work on the io scheduler, and observeOnMain delivers later signals on the Android main thread,
 * so callers apply both for io work with main-thread results.
 */
package com.drabenex.preguntados.trivialive.presentation.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Trivia live v1's schedulers: work on the io scheduler, results on the main thread.
 */
object RxExtensions {
    @JvmStatic
    fun <T> subscribeOnIo(observable: Observable<T>): Observable<T> = observable.subscribeOn(Schedulers.io())

    @JvmStatic
    fun subscribeOnIo(completable: Completable): Completable = completable.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOn(AndroidSchedulers.mainThread())

    /**
     * Completion and errors also arrive on the main thread.
     */
    @JvmStatic
    fun observeOnMain(completable: Completable): Completable = completable.observeOn(AndroidSchedulers.mainThread())
}
