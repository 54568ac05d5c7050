/*
 * Turns a stream of join-game failures into a retry schedule. Each error either waits out the next
 * delay from the configured attempts list or, once that list is used up, is re-emitted as an
 * error. The currentAttempt counter is shared by the flatMap callback in apply and by
 * onReconnection. The first failure of a run is reported to analytics, and onReconnection reports
 * how many delays were needed and then resets the counter.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

import android.util.Log;

import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.ConnectivityAnalytics;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class JoinGameRetryPolicy {

    private final List<Attempt> attempts;
    private final ConnectivityAnalytics connectivityAnalytics;
    /**
     * Index into attempts of the next delay to use; 0 means no retry is in progress. Only
     * onReconnection resets it.
     */
    private int currentAttempt;

    public JoinGameRetryPolicy(List<Attempt> attempts, ConnectivityAnalytics connectivityAnalytics) {
        Intrinsics.checkParameterIsNotNull(attempts, "attempts");
        Intrinsics.checkParameterIsNotNull(connectivityAnalytics, "connectivityAnalytics");
        this.attempts = attempts;
        this.connectivityAnalytics = connectivityAnalytics;
    }

    private Observable<Long> scheduleNextAttempt() {
        // Post-increment reads the delay at the current index and then advances, so after the k-th
        // scheduled retry the counter equals k. With three attempts, errors one to three use
        // indices 0, 1 and 2.
        return timerForAttempt(this.attempts.get(this.currentAttempt++));
    }

    private Observable<Long> timerForAttempt(Attempt attempt) {
        Log.i("JoinGameRetryPolicy", "Waiting for next attempt: " + attempt);
        // Emits a single 0L once the delay elapses and then completes; by default it runs on
        // RxJava's computation scheduler.
        Observable<Long> timer = Observable.timer(attempt.getDelayAmount(), attempt.getDelayUnit());
        Intrinsics.checkExpressionValueIsNotNull(timer, "Observable.timer(attempt…mount, attempt.delayUnit)");
        return timer;
    }

    private void trackAttempt(long gameId, Throwable error) {
        // Only the error that starts a run is reported, because later failures arrive with the
        // counter already above zero.
        if (this.isFirstAttempt()) {
            this.connectivityAnalytics.trackReconnectionAttempt(gameId, error);
        }
    }

    private boolean isFirstAttempt() {
        return this.currentAttempt == 0;
    }

    private void resetAttempts() {
        this.currentAttempt = 0;
    }

    /**
     * True once at least one delay has been scheduled and no reset has happened since.
     */
    private boolean isReconnecting() {
        return this.currentAttempt > 0;
    }

    public final Observable<Serializable> apply(final long gameId, Observable<Throwable> errorObservable) {
        Intrinsics.checkParameterIsNotNull(errorObservable, "errorObservable");
        Log.d("JoinGameRetryPolicy", "Generating policy");
        // Tracking runs before the bounds check, so the first failure is reported even when
        // attempts is empty.
        Observable observable = errorObservable.flatMap(new Function<Throwable, Observable<?>>() {
            public final Observable<?> apply(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                trackAttempt(gameId, it);
                Observable result;
                // Example with two attempts: across two errors the counter goes 0, 1, 2, and a
                // third error, seen with counter 2, is passed on as a failure.
                if (currentAttempt < attempts.size()) {
                    // Adding one gives a 1-based number for the attempt about to be scheduled.
                    Log.d("JoinGameRetryPolicy", "Reconnect attempt: " + (currentAttempt + 1), it);
                    result = scheduleNextAttempt();
                } else {
                    result = Observable.error(it);
                    Intrinsics.checkExpressionValueIsNotNull(result, "Observable.error(it)");
                }
                return result;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "errorObservable.flatMap …)\n            }\n        }");
        return observable;
    }

    public final void onReconnection(long gameId) {
        // A join that succeeded on the first try changes nothing; after retries, currentAttempt is
        // the number of delays that were waited out.
        if (this.isReconnecting()) {
            this.connectivityAnalytics.trackReconnection(gameId, this.currentAttempt);
            this.resetAttempts();
        }
    }
}
