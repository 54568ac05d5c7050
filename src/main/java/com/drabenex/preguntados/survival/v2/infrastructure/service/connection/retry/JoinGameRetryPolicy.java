/*
 * Turns a stream of join failures into a stream of retry delays drawn from an ordered list of
 * Attempt settings, and fails once every attempt has been used. For each error, apply fetches the
 * game id and records the failure. It then either schedules the next attempt's timer or resets the
 * counter and re-emits the error. A single currentAttempt counter is shared by every stream that
 * apply returns and by onReconnection, which reports how many retries a success took and resets
 * the counter.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JoinGameRetryPolicy {

    /**
     * Index of the next Attempt to use, which also equals the number of delays scheduled since the
     * last reset.
     */
    int currentAttempt;
    final List<Attempt> attempts;
    private final ConnectivityAnalytics connectivityAnalytics;

    public JoinGameRetryPolicy(List<Attempt> attempts, ConnectivityAnalytics connectivityAnalytics) {
        Intrinsics.checkParameterIsNotNull(attempts, "attempts");
        Intrinsics.checkParameterIsNotNull(connectivityAnalytics, "connectivityAnalytics");
        this.attempts = attempts;
        this.connectivityAnalytics = connectivityAnalytics;
    }

    /**
     * Reads attempts[currentAttempt] and then advances it, so callers must first check that
     * currentAttempt < attempts.size().
     */
    final Observable<Long> scheduleNextAttempt() {
        final Attempt attempt = attempts.get(currentAttempt++);
        return createRetryDelay(attempt);
    }

    private final Observable<Long> createRetryDelay(Attempt attempt) {
        Log.i("JoinGameRetryPolicy", "Waiting for next attempt: " + attempt);
        // Observable.timer emits one value after the attempt's delay and then completes.
        Observable<Long> timer = Observable.timer(attempt.getDelayAmount(), attempt.getDelayUnit());
        Intrinsics.checkExpressionValueIsNotNull(timer, "Observable.timer(attempt…mount, attempt.delayUnit)");
        return timer;
    }

    /**
     * Only the first failure of a series is reported, because this runs before scheduleNextAttempt
     * raises the counter from 0.
     */
    final void onAttemptFailed(long gameId, Throwable error) {
        if (isFirstAttempt()) {
            connectivityAnalytics.trackReconnectionAttempt(gameId, error);
        }
    }

    private final boolean isFirstAttempt() {
        return currentAttempt == 0;
    }

    final void resetAttempts() {
        currentAttempt = 0;
    }

    private final boolean isRetrying() {
        return currentAttempt > 0;
    }

    public final Observable<Serializable> apply(final Single<Long> gameIdSource,
                                                final Observable<Throwable> errorObservable) {
        Intrinsics.checkParameterIsNotNull(gameIdSource, "gameIdSource");
        Intrinsics.checkParameterIsNotNull(errorObservable, "errorObservable");
        Log.d("JoinGameRetryPolicy", "Generating policy");
        class RetryOnErrorFunction implements Function<Throwable, Observable<Long>> {
            @Override
            public final Observable<Long> apply(final Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "error");
                return gameIdSource.flatMapObservable(new Function<Long, Observable<Long>>() {
                    @Override
                    public final Observable<Long> apply(Long gameId) {
                        Intrinsics.checkParameterIsNotNull(gameId, "gameId");
                        onAttemptFailed(gameId, throwable);
                        Observable<Long> nextObservable;
                        // With two attempts, errors one and two schedule attempts[0] and
                        // attempts[1] and leave the counter at 2; error three resets it and fails.
                        if (currentAttempt < attempts.size()) {
                            Log.d("JoinGameRetryPolicy", "Reconnect attempt: " + (currentAttempt + 1) + " " + "cause: " + throwable.getLocalizedMessage(), throwable);
                            nextObservable = scheduleNextAttempt();
                        } else {
                            Log.d("JoinGameRetryPolicy", "Reconnect fails after attempt: " + (currentAttempt + 1) + " " + "cause: " + throwable.getLocalizedMessage(), throwable);
                            // Resetting before failing lets a later join start again from the
                            // first attempt.
                            resetAttempts();
                            nextObservable = Observable.error(throwable);
                            Intrinsics.checkExpressionValueIsNotNull(nextObservable, "Observable.error(error)");
                        }
                        return nextObservable;
                    }
                });
            }
        }

        Observable retryObservable = errorObservable.flatMap(new RetryOnErrorFunction());
        Intrinsics.checkExpressionValueIsNotNull(retryObservable, "errorObservable.flatMap …}\n            }\n        }");
        return retryObservable;
    }

    /**
     * Reports the number of delays scheduled, such as 2 after two retries, then resets; a success
     * with no retry reports nothing.
     */
    public final void onReconnection(long gameId) {
        if (isRetrying()) {
            Log.d("JoinGameRetryPolicy", "Reconnected in attempt: " + (currentAttempt + 1));
            connectivityAnalytics.trackReconnection(gameId, currentAttempt);
            resetAttempts();
        }
    }
}
