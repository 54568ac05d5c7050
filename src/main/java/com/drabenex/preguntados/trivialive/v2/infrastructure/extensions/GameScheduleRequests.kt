package com.drabenex.preguntados.trivialive.v2.infrastructure.extensions

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Trivia live v2's stream helpers as its pre-show and end screens call them: work on the io scheduler with results on the
 * main thread, and errors logged as they pass.
 */
object GameScheduleRequests {
    private const val TAG = "TriviaLive"

    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applySchedulers(single: Single<T>): Single<T> =
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> logOnError(observable: Observable<T>): Observable<T> =
            observable.doOnError { Log.e(TAG, it.message, it) }
}
