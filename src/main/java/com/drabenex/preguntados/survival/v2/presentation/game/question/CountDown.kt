/*
 * Turns a one-second interval into a countdown: with remainingSeconds 3 the chain maps 0,1,2 to
 * 1,2,3, then to 2,1,0, and completes; with 0 it completes without emitting.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountDown {

    private var subscription: Disposable? = null

    // Emits the seconds left once per second, ending at zero.
    fun init(remainingSeconds: Long): Observable<Long> =
        Observable.interval(1, TimeUnit.SECONDS)
            .map { it + 1 }
            .take(remainingSeconds)
            .map { remainingSeconds - it }
            .doOnSubscribe { subscription = it }
}
