/*
 * Adapts android.os.CountDownTimer to the shared event subject. Each platform tick stores the
 * remaining time and publishes ON_TICK, and the finish publishes FINISHED. The platform timer
 * cannot pause, so DefaultCountDownTimer pauses by cancelling it and later calls start again with
 * getRemainingMilliseconds.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import android.os.CountDownTimer;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
/**
 * Wraps a native count down timer and publishes its ticks and its finish to an observable.
 *
 * This timer could be only cancelled and started again.
 */
public class NativeCountDownTimer {

    private final PublishSubject<CountDownTimerEvent> observable;
    /**
     * Set by start and on every tick, so FINISHED reports the last tick's value rather than a
     * fresh zero.
     */
    private long remainingMilliseconds;
    /**
     * Non-null from start until cancel; it stays set after the platform timer finishes.
     */
    private CountDownTimer countDownTimer;

    public NativeCountDownTimer(PublishSubject<CountDownTimerEvent> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "observable");
        this.observable = observable;
    }

    protected void emitFinished() {
        observable.onNext(new CountDownTimerEvent(CountDownTimerEventType.FINISHED, remainingMilliseconds));
    }

    protected void emitTick(long remainingMilliseconds) {
        // Stored before publishing, so an observer that calls getRemainingMilliseconds during the
        // tick sees the new value.
        this.remainingMilliseconds = remainingMilliseconds;
        observable.onNext(new CountDownTimerEvent(CountDownTimerEventType.ON_TICK, remainingMilliseconds));
    }

    public final void cancel() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Allows a later start to create a new native timer
            this.countDownTimer = null;
        }
    }

    public final long getRemainingMilliseconds() {
        return remainingMilliseconds;
    }

    public final void start(final long timeInFutureInMillis, long intervalInMillis) {
        // Ignored while a platform timer is held, including after it has finished, until cancel
        // clears it.
        if (this.countDownTimer == null) {
            this.remainingMilliseconds = timeInFutureInMillis;
            CountDownTimer interceptedCountDownTimer = new CountDownTimer(timeInFutureInMillis, intervalInMillis) {
                @Override
                public void onFinish() {
                    emitFinished();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    emitTick(millisUntilFinished);
                }
            };
            interceptedCountDownTimer.start();
            this.countDownTimer = interceptedCountDownTimer;
        }
    }
}
