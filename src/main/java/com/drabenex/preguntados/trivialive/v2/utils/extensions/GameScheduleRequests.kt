package com.drabenex.preguntados.trivialive.v2.utils.extensions

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Trivia live v2's request helpers as its teaser and transition screens call them: requests on the io scheduler,
 * results on the main thread.
 */
object GameScheduleRequests {
    @JvmStatic
    fun <T> subscribeOnBackground(maybe: Maybe<T>): Maybe<T> =
            maybe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> subscribeOnBackground(observable: Observable<T>): Observable<T> = observable.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOn(AndroidSchedulers.mainThread())
}
