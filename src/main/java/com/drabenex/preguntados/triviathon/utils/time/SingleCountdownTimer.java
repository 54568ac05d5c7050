/*
 * Wraps an Android CountDownTimer so at most one countdown runs per instance, and passes its
 * events to an optional listener. Starting cancels any earlier countdown first, which also fires
 * the listener's cancel callback. Ticks and the finish come from the platform timer and reach the
 * listener through the notifier consumers. The running flag is set by start and cleared by cancel
 * or by finish.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import android.os.CountDownTimer;

import com.annimon.stream.Optional;
import kotlin.jvm.internal.Intrinsics;
public final class SingleCountdownTimer {
    private CountDownTimer countDownTimer;
    private boolean isRunning;
    /**
     * Empty until a listener is set, so any tick, finish or cancel before then reaches no one.
     */
    private Optional<OnCountdownListener> countdownListenerOptional;

    public SingleCountdownTimer() {
        Optional<OnCountdownListener> emptyListener = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(emptyListener, "Optional.empty()");
        this.countdownListenerOptional = emptyListener;
    }

    private final void createTimer(final long millisToClaimLive, final long millisIntervalToUpdate) {
        this.countDownTimer = new CountDownTimer(millisToClaimLive, millisIntervalToUpdate) {
            @Override
            public void onFinish() {
                SingleCountdownTimer.this.isRunning = false;
                SingleCountdownTimer.this.countdownListenerOptional.ifPresent(FinishNotifier.INSTANCE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // A new consumer is built for each tick because it has to carry that tick's
                // remaining milliseconds.
                SingleCountdownTimer.this.countdownListenerOptional.ifPresent(new TickNotifier(millisUntilFinished));
            }
        };
    }

    /**
     * Does nothing if start has never run. Otherwise it notifies the listener of cancellation even
     * when the countdown had already finished.
     */
    public final void cancel() {
        if (this.countDownTimer != null) {
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                countDownTimer.cancel();
                this.isRunning = false;
                this.countdownListenerOptional.ifPresent(CancelNotifier.INSTANCE);
            }
        }
    }

    public final boolean isRunning() {
        return this.isRunning;
    }

    public final void setOnCountdownListener(OnCountdownListener countDownListener) {
        Intrinsics.checkParameterIsNotNull(countDownListener, "countDownListener");
        Optional listenerOptional = Optional.ofNullable(countDownListener);
        Intrinsics.checkExpressionValueIsNotNull(listenerOptional, "Optional.ofNullable(countDownListener)");
        this.countdownListenerOptional = listenerOptional;
    }

    public final void start(long millisInFuture, long intervalMillis) {
        // A duration of zero or less is ignored: any running countdown keeps going and no callback
        // fires.
        if (millisInFuture > 0) {
            this.cancel();
            // A fresh platform timer is built on every start because its duration and interval are
            // fixed when it is constructed.
            this.createTimer(millisInFuture, intervalMillis);
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
                this.isRunning = true;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

    }

    public interface OnCountdownListener {
        void onTimerCanceled();

        void onTimerFinished();

        void onTimerTick(long millisUntilFinished);
    }
}
