/*
 * Moves RxJava streams between threads: the subscribeOnBackground overloads run the upstream work
 * on the io scheduler, and the observeOnMain overloads deliver results on the Android main thread.
 */
package com.drabenex.preguntados.trivialive.v2.utils.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Trivia live v2's schedulers: requests on the io scheduler, results on the main thread.
 */
object GameScheduleRequests {
    @JvmStatic
    fun <T> subscribeOnBackground(observable: Observable<T>): Observable<T> = observable.subscribeOn(Schedulers.io())

    @JvmStatic
    fun subscribeOnBackground(completable: Completable): Completable = completable.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun observeOnMain(completable: Completable): Completable = completable.observeOn(AndroidSchedulers.mainThread())
}
