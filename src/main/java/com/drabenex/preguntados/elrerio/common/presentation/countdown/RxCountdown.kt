/*
 * Converts a Countdown into a stream of whole seconds left, counting down to zero.
 */
package com.drabenex.preguntados.elrerio.common.presentation.countdown

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.math.ceil

fun Long.millisToCeilSeconds(): Long {
    val durationTime = this.toFloat()
    val oneSecondInMillis = TimeUnit.SECONDS.toMillis(1).toFloat()
    return ceil(durationTime / oneSecondInMillis).toLong()
}

fun Countdown.tickPerSecond(): Observable<Int> {
    val countdownInSeconds = timeToFinishInMillis.millisToCeilSeconds()

    // Emits countdownInSeconds + 1 values, the first at once and then one per second. For 2500 ms
    // the ceiling is 3, so it emits 3, 2, 1, 0.
    return Observable.intervalRange(0, countdownInSeconds + 1, 0, 1, SECONDS)
        .map { (countdownInSeconds - it).toInt() }
}
