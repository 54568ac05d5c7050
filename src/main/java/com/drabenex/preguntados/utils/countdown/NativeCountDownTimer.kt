/*
 * Wraps Android's CountDownTimer and turns its callbacks into CountDownTimerEvent values passed to
 * onNext on the d given at construction. start makes and starts one timer per instance. Each tick
 * records the remaining time, and the finish event reports that stored value.
 */
package com.drabenex.preguntados.utils.countdown

import android.os.CountDownTimer
import ju.d

open class NativeCountDownTimer(
    private val observable: d<CountDownTimerEvent>
) {
    /**
     * Set once by start and not reset by cancel or onFinish, so later start calls on the same
     * instance do nothing.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the full duration after start, then the value from the latest tick. FINISHED therefore
     * carries the last ticked amount rather than zero.
     */
    var remainingMilliseconds: Long = 0
        private set

    protected open fun publishFinished() {
        observable.onNext(CountDownTimerEvent(CountDownTimerEventType.FINISHED, remainingMilliseconds))
    }

    protected open fun publishTick(remainingMilliseconds: Long) {
        // Must run before publishing. A subclass overriding this without calling super leaves the
        // FINISHED value stale.
        this.remainingMilliseconds = remainingMilliseconds
        observable.onNext(CountDownTimerEvent(CountDownTimerEventType.ON_TICK, remainingMilliseconds))
    }

    fun start(remainingMilliseconds: Long, intervalMilliseconds: Long) {
        if (countDownTimer == null) {
            this.remainingMilliseconds = remainingMilliseconds
            countDownTimer = object : CountDownTimer(remainingMilliseconds, intervalMilliseconds) {
                override fun onFinish() {
                    publishFinished()
                }

                override fun onTick(remainingMilliseconds: Long) {
                    publishTick(remainingMilliseconds)
                }
            }.also(CountDownTimer::start)
        }
    }

    fun cancel() {
        countDownTimer?.cancel()
    }
}
