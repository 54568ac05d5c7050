/*
 * For one failed join attempt, records the failure against the game id, then either schedules
 * another attempt while configured attempts remain or resets the counter and re-emits the error.
 * It reads and changes shared JoinGameRetryPolicy state, currentAttempt and attempts, reached
 * through the parent error mapper, so every retry of one policy sees the same counter.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class JoinGameRetryPolicy$RetryErrorMapper$RetryGameIdMapper<T, R> implements Function {

    public final Observable apply(Long gameId) {
        Observable retry;
        JoinGameRetryPolicy policy = errorMapper.policy;
        // Unboxing here throws NullPointerException if the game id is null.
        long gameIdValue = gameId;
        // The failure is reported before the attempt check, so it happens whether or not another
        // retry follows.
        policy.onAttemptFailed(gameIdValue, error);
        // With attempts holding 3 entries, retries are scheduled while currentAttempt is 0, 1 or
        // 2; at 3 the else branch ends the chain.
        if (errorMapper.policy.currentAttempt < errorMapper.policy.attempts.size()) {
            int attemptNumber = errorMapper.policy.currentAttempt + 1;
            Log.d("JoinGameRetryPolicy", "Reconnect attempt: " + attemptNumber + " cause: " + error.getLocalizedMessage(), error);
            retry = errorMapper.policy.scheduleNextAttempt();
        } else {
            int attemptNumber = errorMapper.policy.currentAttempt + 1;
            Log.d("JoinGameRetryPolicy", "Reconnect fails after attempt: " + attemptNumber + " cause: " + error.getLocalizedMessage(), error);
            // Resetting lets a later join start again from the first attempt.
            errorMapper.policy.resetAttempts();
            // Emitting the original error ends the retry sequence with that failure.
            retry = Observable.error(error);
        }

        return retry;
    }

    @Override
    public Object apply(Object o) {
        return apply((Long) o);
    }

    final Throwable error;
    final JoinGameRetryPolicy$RetryErrorMapper errorMapper;

    JoinGameRetryPolicy$RetryErrorMapper$RetryGameIdMapper(JoinGameRetryPolicy$RetryErrorMapper errorMapper, Throwable error) {
        this.errorMapper = errorMapper;
        this.error = error;
    }
}
