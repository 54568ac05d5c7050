/*
 * Drives a pausable countdown on top of a NativeCountDownTimer made by a factory and reports its
 * lifecycle through a PublishSubject of CountDownTimerEvent. The factory is handed that subject.
 * start, pause, resume and cancel each update state, then push a matching event carrying the
 * remaining milliseconds. FINISHED is reached only through the subject: a subscription made in the
 * constructor flips state when a FINISHED event arrives. destroy ends that subscription and resets
 * the timer.
 */
package com.drabenex.preguntados.utils.countdown;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class DefaultCountDownTimer {

    public enum State {
        NOT_STARTED,
        STARTED,
        PAUSED,
        RESUMED,
        FINISHED,
        CANCELED;

        /**
         * True only for STARTED and RESUMED. PAUSED, FINISHED and CANCELED count as not running.
         */
        public final boolean getRunning() {
            return this == STARTED || this == RESUMED;
        }
    }

    private final NativeCountDownTimerFactory nativeCountDownTimerFactory;
    private NativeCountDownTimer countDownTimer;

    private final Disposable disposable;
    private final PublishSubject<CountDownTimerEvent> publishSubject;

    private State state;
    private long intervalInMillis;

    public DefaultCountDownTimer() {
        this(new DefaultNativeCountDownTimerFactory());
    }

    public DefaultCountDownTimer(NativeCountDownTimerFactory nativeCountDownTimerFactory) {
        super();
        this.nativeCountDownTimerFactory = nativeCountDownTimerFactory;
        PublishSubject<CountDownTimerEvent> subject = PublishSubject.create();
        this.publishSubject = subject;
        // The subscription is made before any timer exists, so no FINISHED event is missed. A
        // PublishSubject delivers only events emitted after subscription.
        this.disposable = this.subscribeFinishedEvents();
        this.state = State.NOT_STARTED;
    }

    private final Disposable subscribeFinishedEvents() {
        Disposable subscription = this.publishSubject.filter(FinishedEventFilter.INSTANCE).subscribe(new Consumer<CountDownTimerEvent>() {
            public final void accept(CountDownTimerEvent event) {
                DefaultCountDownTimer.this.state = DefaultCountDownTimer.State.FINISHED;
            }
        });
        return subscription;
    }

    private final void onTimerCanceled(NativeCountDownTimer timer) {
        this.state = State.CANCELED;
        // Dropping the reference makes later cancel, pause and resume calls no-ops until start
        // runs again.
        this.countDownTimer = null;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.CANCELED, timer.getRemainingMilliseconds()));
    }

    private final void onTimerPaused(NativeCountDownTimer timer) {
        this.state = State.PAUSED;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.PAUSED, timer.getRemainingMilliseconds()));
    }

    private final void onTimerResumed(NativeCountDownTimer timer) {
        this.state = State.RESUMED;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.RESUMED, timer.getRemainingMilliseconds()));
    }

    private final void onTimerStarted(NativeCountDownTimer timer) {
        this.state = State.STARTED;
        this.publishSubject.onNext(new CountDownTimerEvent(CountDownTimerEventType.STARTED, timer.getRemainingMilliseconds()));
    }

    public final void cancel() {
        NativeCountDownTimer timer = this.countDownTimer;
        if(timer != null) {
            timer.cancel();
            this.onTimerCanceled(timer);
        }

    }

    public final void destroy() {
        this.disposable.dispose();
        if(this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.state = State.NOT_STARTED;
        this.countDownTimer = null;
    }

    /**
     * Returned as a Subject, so callers can also emit into it, and any FINISHED they emit sets
     * state the same way.
     */
    public final Subject<CountDownTimerEvent> getObservable() {
        return this.publishSubject;
    }

    public final State getState() {
        return this.state;
    }

    /**
     * Pausing stops the native timer but keeps the reference, so resume can read its remaining
     * time. No state check is made.
     */
    public final void pause() {
        NativeCountDownTimer timer = this.countDownTimer;
        if(timer != null) {
            timer.cancel();
            this.onTimerPaused(timer);
        }

    }

    public final void resume() {
        NativeCountDownTimer timer = this.countDownTimer;
        if(timer != null && this.state == State.PAUSED) {
            // Example: start(30000, 1000), then pause with 12000 ms left. resume restarts the
            // timer with 12000 ms and the saved 1000 ms interval and emits RESUMED with 12000.
            timer.start(timer.getRemainingMilliseconds(), this.intervalInMillis);
            this.onTimerResumed(timer);
        }

    }

    public final void start(long inMillis, long intervalInMillis) {
        // A zero or negative duration is ignored: no event is emitted and a running timer is
        // unaffected.
        if(inMillis <= (long)0) {
        } else {
            // Any running timer is canceled first, which emits CANCELED for it, before the new one
            // is created.
            this.cancel();
            this.intervalInMillis = intervalInMillis;
            NativeCountDownTimer timer = this.nativeCountDownTimerFactory.create(this.publishSubject);
            timer.start(inMillis, intervalInMillis);
            this.onTimerStarted(timer);
            // The field is set after the STARTED event, so a subscriber that calls pause or cancel
            // from inside that event finds no timer.
            this.countDownTimer = timer;
        }
    }
}
