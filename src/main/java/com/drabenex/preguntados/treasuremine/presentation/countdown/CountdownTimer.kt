/*
 * Turns a number of seconds into a once-per-second stream of the time remaining, split into days,
 * hours, minutes and seconds. start cancels any running countdown, maps each remaining count to a
 * TimeInterval and forwards it into a shared PublishSubject exposed as timeLeft. stop disposes
 * that subscription. A PublishSubject replays nothing, so only ticks emitted after a subscriber
 * joins reach it.
 */
package com.drabenex.preguntados.treasuremine.presentation.countdown

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Passing a test scheduler lets the ticks be advanced without real waiting.
 */
class CountdownTimer(private val tickScheduler: Scheduler = Schedulers.computation()) {

    private var countdownDisposable: Disposable? = null
    private val timeLeftSubject: PublishSubject<TimeInterval> = PublishSubject.create()

    val timeLeft: Observable<TimeInterval> = timeLeftSubject

    /**
     * Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
     */
    internal fun toTimeInterval(timeInSeconds: Long): TimeInterval {
        return TimeInterval(
            daysLeft = (timeInSeconds / DAY_IN_SECONDS).toInt(),
            hoursLeft = ((timeInSeconds % DAY_IN_SECONDS) / HOUR_IN_SECONDS).toInt(),
            minutesLeft = ((timeInSeconds % HOUR_IN_SECONDS) / MINUTES_IN_SECONDS).toInt(),
            secondsLeft = (timeInSeconds % MINUTES_IN_SECONDS).toInt()
        )
    }

    internal fun countdownFrom(secondsLeft: Long): Observable<Long> {
        // Emits 0 to secondsLeft, the first one at once and then one per second; the map turns
        // these into secondsLeft down to 0. For example, 3 gives 3, 2, 1, 0. A count below zero,
        // meaning secondsLeft under -1, makes intervalRange throw.
        return Observable.intervalRange(
            0,
            secondsLeft + 1,
            0,
            1,
            TimeUnit.SECONDS,
            tickScheduler
        ).map { secondsLeft - it }
    }

    fun start(secondsLeft: Long) {
        // Stops any previous countdown first, so two streams never feed the subject at once.
        stop()

        countdownDisposable = countdownFrom(secondsLeft)
            .map(this::toTimeInterval)
            .subscribe(timeLeftSubject::onNext)
    }

    /**
     * dispose can be called more than once, so repeated stops are harmless.
     */
    fun stop() = countdownDisposable?.dispose()

    companion object {
        private val DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1)
        private val HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1)
        private val MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1)
    }
}
