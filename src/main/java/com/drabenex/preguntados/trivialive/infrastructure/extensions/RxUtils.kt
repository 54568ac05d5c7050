package com.drabenex.preguntados.trivialive.infrastructure.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Trivia live v1's schedulers: ioMain works on the io scheduler with results on the main thread, observeMain
 * moves results to the main thread.
 */
object RxUtils {
    @JvmStatic
    fun <T> ioMain(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> ioMain(single: Single<T>): Single<T> =
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> observeMain(observable: Observable<T>): Observable<T> = observable.observeOn(AndroidSchedulers.mainThread())
}
