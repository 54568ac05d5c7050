/*
 * Emits remainingTime first, then counts down once per tick. For 3, the interval's 0, 1, 2 map to
 * 2, 1, 0, giving 3, 2, 1, 0.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

internal class Countdown(private val getInterval: GetInterval) {

    operator fun invoke(remainingTime: Long): Observable<Long> {
        return getInterval()
            .map { remainingTime - 1 - it }
            .take(remainingTime)
            .startWith(Single.just(remainingTime))
    }
}
