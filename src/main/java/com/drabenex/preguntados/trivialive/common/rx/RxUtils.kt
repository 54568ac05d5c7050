/*
 * Applies subscribeOn or observeOn to RxJava streams, with Observable and Completable overloads
 * marked JvmStatic so Java calls them as static methods.
 */
package com.drabenex.preguntados.trivialive.common.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Trivia live v1's question screen schedulers: work in the background, results on the main thread.
 */
object RxUtils {
    /**
     * Schedulers.io is an unbounded pool meant for blocking work such as network calls.
     */
    @JvmStatic
    fun <T> subscribeOnBackground(observable: Observable<T>): Observable<T> = observable.subscribeOn(Schedulers.io())

    @JvmStatic
    fun subscribeOnBackground(completable: Completable): Completable = completable.subscribeOn(Schedulers.io())

    /**
     * Moves only downstream delivery; where the work runs is set by subscribeOn.
     */
    @JvmStatic
    fun <T> observeOnMainThread(observable: Observable<T>): Observable<T> =
            observable.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun observeOnMainThread(completable: Completable): Completable = completable.observeOn(AndroidSchedulers.mainThread())
}
