/*
 * Decides how a failed game join is retried. apply maps each error from an error stream to a timer
 * for the next configured Attempt, and signals failure once the list is used up. currentAttempt is
 * state shared across errors: nextAttempt advances it, while onReconnection and exhaustion reset
 * it to zero. Analytics are sent for the first failure of a sequence and for a reconnection that
 * needed retries.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.List;

public final class JoinGameRetryPolicy {

    private final ConnectivityAnalytics connectivityAnalytics;
    final List<Attempt> attempts;
    /**
     * Index of the next Attempt to use, which equals the number of retries scheduled since the
     * last reset.
     */
    int currentAttempt;

    public JoinGameRetryPolicy(List<Attempt> attempts, ConnectivityAnalytics connectivityAnalytics) {
        this.attempts = attempts;
        this.connectivityAnalytics = connectivityAnalytics;
    }

    // Only the first failure of a retry sequence is tracked
    final void onReconnectionAttempt(long gameId, Throwable throwable) {
        if (isFirstAttempt())
            connectivityAnalytics.trackReconnectionAttempt(gameId, throwable);
    }

    /**
     * Writes the counter directly, without scheduling or tracking anything.
     */
    public static final void access$setCurrentAttempt$p(JoinGameRetryPolicy policy, int currentAttempt) {
        policy.currentAttempt = currentAttempt;
    }

    private boolean isFirstAttempt() {
        return currentAttempt == 0;
    }

    final void resetAttempts() {
        currentAttempt = 0;
    }

    private boolean hasRetried() {
        return currentAttempt > 0;
    }

    public final Observable<Serializable> apply(Single<Long> gameIdSource, Observable<Throwable> errorObservable) {
        Log.d("JoinGameRetryPolicy", "Generating policy");
        return errorObservable.flatMap(new ReconnectAttemptFunction(this, gameIdSource));
    }

    /**
     * Does nothing after a first-try success. After retries it reports the number of scheduled
     * retries (for example 2, while the log shows 3), then resets so the next sequence starts
     * fresh.
     */
    public final void onReconnection(long gameId) {
        if (hasRetried()) {
            Log.d("JoinGameRetryPolicy", "Reconnected in attempt: " + (currentAttempt + 1));
            connectivityAnalytics.trackReconnection(gameId, currentAttempt);
            resetAttempts();
        }
    }

    final Observable<Long> nextAttempt() {
        // Post-increment: the current index selects the Attempt and the counter then moves on.
        // Callers must first check that the counter is below attempts.size(), or get throws
        // IndexOutOfBoundsException.
        return scheduleAttempt(attempts.get(currentAttempt++));
    }

    private Observable<Long> scheduleAttempt(Attempt attempt) {
        Log.i("JoinGameRetryPolicy", "Waiting for next attempt: " + attempt);
        return Observable.timer(attempt.getDelayAmount(), attempt.getDelayUnit());
    }

    /**
     * For each error the game id source is read, then the next attempt is scheduled, or, once
     * every attempt is used, the counter is reset and the error re-emitted.
     */
    static final class ReconnectAttemptFunction implements Function<Throwable, ObservableSource<Serializable>> {
        private final JoinGameRetryPolicy policy;
        private final Single<Long> gameIdSource;

        ReconnectAttemptFunction(JoinGameRetryPolicy policy, Single<Long> gameIdSource) {
            this.policy = policy;
            this.gameIdSource = gameIdSource;
        }

        @Override
        public ObservableSource<Serializable> apply(Throwable error) {
            return gameIdSource.flatMapObservable(gameId -> {
                policy.onReconnectionAttempt(gameId, error);
                // With three attempts, errors one to three schedule attempts 0, 1 and 2; the
                // fourth error finds 3 not below 3, so it resets and emits the error. An empty
                // list therefore fails on the first error.
                if (policy.currentAttempt < policy.attempts.size()) {
                    Log.d("JoinGameRetryPolicy", "Reconnect attempt: " + (policy.currentAttempt + 1) + " cause: " + error.getLocalizedMessage(), error);
                    return policy.nextAttempt().cast(Serializable.class);
                }
                Log.d("JoinGameRetryPolicy", "Reconnect fails after attempt: " + (policy.currentAttempt + 1) + " cause: " + error.getLocalizedMessage(), error);
                policy.resetAttempts();
                return Observable.error(error);
            });
        }
    }
}
