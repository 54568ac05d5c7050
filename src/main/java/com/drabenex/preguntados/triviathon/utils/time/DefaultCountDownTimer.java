/*
 * Drives a restartable count down and reports its life cycle as events on one PublishSubject.
 * start creates a NativeCountDownTimer through the factory and hands it the same subject, so ticks
 * and the finish arrive on the stream that also carries the STARTED, PAUSED, RESUMED and CANCELED
 * events emitted here. state is set before each of those events is published, while FINISHED is
 * detected by an internal subscription made in the constructor. pause cancels the native timer and
 * resume restarts it from its last remaining time; destroy ends the internal subscription and
 * drops the timer.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;
/**
 * Encapsulates the most common implementation of a count down. It could be started, paused, resumed, canceled and
 * destroyed.
 */
public final class DefaultCountDownTimer {
    /**
     * Mirrors the last life-cycle step; NOT_STARTED covers both a fresh instance and one after
     * destroy.
     */
    public enum State {
        NOT_STARTED,
        STARTED,
        PAUSED,
        RESUMED,
        FINISHED,
        CANCELED;

        /**
         * True only for STARTED or RESUMED, the two states in which a native timer is counting.
         */
        public final boolean getRunning() {
            return this == STARTED || this == RESUMED;
        }
    }
    private final NativeCountDownTimerFactory nativeCountDownTimerFactory;

    /**
     * Subscription that turns FINISHED events into State.FINISHED; only destroy disposes it.
     */
    private final Disposable disposable;
    private final PublishSubject<CountDownTimerEvent> publishSubject;
    private State state;
    private NativeCountDownTimer countDownTimer;
    /**
     * Remembered from start so that resume can restart with the same tick interval.
     */
    private long intervalInMillis;

    public DefaultCountDownTimer() {
        this(new DefaultNativeCountDownTimerFactory());
    }

    public DefaultCountDownTimer(NativeCountDownTimerFactory nativeCountDownTimerFactory) {
        Intrinsics.checkParameterIsNotNull(nativeCountDownTimerFactory, "nativeCountDownTimerFactory");
        this.nativeCountDownTimerFactory = nativeCountDownTimerFactory;
        PublishSubject<CountDownTimerEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.publishSubject = subject;
        // Subscribed before the subject is handed to anyone, so this observer is first in line,
        // and state already reads FINISHED when later observers receive that event.
        this.disposable = subscribeToFinishedEvents();
        this.state = State.NOT_STARTED;
    }

    private final Disposable subscribeToFinishedEvents() {
        Disposable subscribe = this.publishSubject.filter(FinishedEventFilter.INSTANCE).subscribe(new Consumer<CountDownTimerEvent>() {
            @Override
            public final void accept(CountDownTimerEvent countDownTimerEvent) {
                DefaultCountDownTimer.this.state = State.FINISHED;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "publishSubject.filter { \u2026 State.FINISHED\n        }");
        return subscribe;
    }

    private final void emitCanceled(NativeCountDownTimer nativeCountDownTimer) {
        this.state = State.CANCELED;
        // Dropping the reference makes later pause, resume and cancel calls do nothing until the
        // next start.
        this.countDownTimer = null;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.CANCELED, nativeCountDownTimer.getRemainingMilliseconds()));
    }

    private final void emitPaused(NativeCountDownTimer nativeCountDownTimer) {
        this.state = State.PAUSED;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.PAUSED, nativeCountDownTimer.getRemainingMilliseconds()));
    }

    private final void emitResumed(NativeCountDownTimer nativeCountDownTimer) {
        this.state = State.RESUMED;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.RESUMED, nativeCountDownTimer.getRemainingMilliseconds()));
    }

    private final void emitStarted(NativeCountDownTimer nativeCountDownTimer) {
        this.state = State.STARTED;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.STARTED, nativeCountDownTimer.getRemainingMilliseconds()));
    }

    /**
     * Does nothing if no timer is held; otherwise stops it and emits CANCELED with the remaining
     * time from its last tick.
     */
    public final void cancel() {
        NativeCountDownTimer nativeCountDownTimer = this.countDownTimer;
        if (nativeCountDownTimer != null) {
            nativeCountDownTimer.cancel();
            emitCanceled(nativeCountDownTimer);
        }
    }

    /**
     * Resets to NOT_STARTED and cancels any native timer that may still be running.
     */
    public final void destroy() {
        // Once this subscription is disposed, FINISHED events no longer change state, and no event
        // is published for this teardown.
        this.disposable.dispose();
        NativeCountDownTimer nativeCountDownTimer = this.countDownTimer;
        if (nativeCountDownTimer != null) {
            nativeCountDownTimer.cancel();
        }
        this.state = State.NOT_STARTED;
        this.countDownTimer = null;
    }

    public final Subject<CountDownTimerEvent> getObservable() {
        return this.publishSubject;
    }

    public final State getState() {
        return this.state;
    }

    /**
     * Cancelling clears the native timer's platform timer, which lets resume call start on the
     * same object; PAUSED then carries the last tick's remaining time.
     */
    public final void pause() {
        NativeCountDownTimer nativeCountDownTimer = this.countDownTimer;
        if (nativeCountDownTimer != null) {
            nativeCountDownTimer.cancel();
            emitPaused(nativeCountDownTimer);
        }
    }

    public final void resume() {
        NativeCountDownTimer nativeCountDownTimer = this.countDownTimer;
        // Only a paused timer resumes. For example, if it was paused with 12000 ms left and a 1000
        // ms interval, the native timer restarts as start(12000, 1000).
        if (nativeCountDownTimer != null && this.state == State.PAUSED) {
            nativeCountDownTimer.start(nativeCountDownTimer.getRemainingMilliseconds(), this.intervalInMillis);
            emitResumed(nativeCountDownTimer);
        }
    }

    public final void start(long timeInFutureInMillis, long intervalInMillis) {
        // A zero or negative duration is ignored and leaves any running timer untouched.
        if (timeInFutureInMillis > 0) {
            // Any previous timer is cancelled first, so a restart publishes CANCELED before
            // STARTED.
            cancel();
            this.intervalInMillis = intervalInMillis;
            NativeCountDownTimer create = this.nativeCountDownTimerFactory.create(this.publishSubject);
            create.start(timeInFutureInMillis, intervalInMillis);
            // The STARTED event carries the full duration, because the native start call has just
            // stored it as the remaining time.
            emitStarted(create);
            this.countDownTimer = create;
        }
    }
}
