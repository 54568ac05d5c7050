/*
 * Bridges an Android CountDownTimer to an RxJava subject. start() creates the platform timer,
 * whose ticks and finish call emitTick and emitFinished, and these push CountDownTimerEvents to
 * the shared subject. cancel() stops the timer and clears it so a later start() can begin again.
 */
package com.drabenex.preguntados.utils.countdown;

import android.os.CountDownTimer;

import io.reactivex.subjects.PublishSubject;

public class NativeCountDownTimer {

    private CountDownTimer countDownTimer;
    private final PublishSubject<CountDownTimerEvent> observable;
    /**
     * Starts at millisInFuture and is updated on each tick.
     */
    private long remainingMilliseconds;

    public NativeCountDownTimer(PublishSubject<CountDownTimerEvent> observable) {
        this.observable = observable;
    }

    protected void emitTick(long remainingMilliseconds) {
        this.remainingMilliseconds = remainingMilliseconds;
        this.observable.onNext(new CountDownTimerEvent(CountDownTimerEventType.ON_TICK, remainingMilliseconds));
    }

    public final void cancel() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Allows a later start() to create a new timer, e.g. on resume.
            this.countDownTimer = null;
        }
    }

    public final long getRemainingMilliseconds() {
        return remainingMilliseconds;
    }

    public final void start(long millisInFuture, long interval) {
        // A start() while a timer is already running is ignored, including its new duration and
        // interval.
        if (this.countDownTimer == null) {
            // Set before the first tick so getRemainingMilliseconds and a finish with no tick
            // report the full duration.
            this.remainingMilliseconds = millisInFuture;
            CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, interval) {
                public void onTick(long millisUntilFinished) {
                    NativeCountDownTimer.this.emitTick(millisUntilFinished);
                }

                public void onFinish() {
                    NativeCountDownTimer.this.emitFinished();
                }

            };
            countDownTimer.start();
            this.countDownTimer = countDownTimer;
        }
    }

    protected void emitFinished() {
        // Reports the last stored remaining time, e.g. a 10000 ms timer whose last tick saw 1000
        // emits FINISHED with 1000.
        this.observable.onNext(new CountDownTimerEvent(CountDownTimerEventType.FINISHED, this.remainingMilliseconds));
    }
}
