/*
 * Turns a deadline into per-second CountdownData values pushed through one shared subject.
 * Starting again first disposes the previous tick stream, so only one countdown feeds subscribers
 * at a time.
 */
package com.drabenex.preguntados.elrerio.common.presentation.countdown

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class CountdownTimer {

    /**
     * A PublishSubject replays nothing, so an observer that subscribes late misses ticks that were
     * already emitted.
     */
    private val secondsLeftSubject: PublishSubject<CountdownData> = PublishSubject.create()

    val secondsLeft: Observable<CountdownData>
        get() = secondsLeftSubject

    private var countdownDisposable: Disposable? = null

    fun start(currentMillis: Long, endMillis: Long) {
        val countdown = Countdown.fromDelta(currentMillis, endMillis)
        start(countdown)
    }

    fun start(countdown: Countdown) {
        stop()
        countdownDisposable = countdown.tickPerSecond()
            .map { toCountdownData(it) }
            .subscribe { secondsLeftSubject.onNext(it) }
    }

    /**
     * Returns null when no countdown was ever started. Disposing a stream that is already disposed
     * has no effect.
     */
    fun stop(): Unit? {
        return countdownDisposable?.dispose()
    }

    fun toCountdownData(secondsLeft: Int): CountdownData {
        return CountdownData(secondsLeft)
    }

}
