/*
 * Maps each upstream error to a retry decision: it subscribes to gameIdSource anew for that error
 * and passes the emitted game id, together with the error, to RetryGameIdMapper. The policy
 * reference is kept so the inner mapper can reach the shared attempt state.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

final class JoinGameRetryPolicy$RetryErrorMapper<T, R> implements Function {

    public final Observable apply(Throwable error) {
        return gameIdSource.flatMapObservable(new JoinGameRetryPolicy$RetryErrorMapper$RetryGameIdMapper(this, error));
    }

    @Override
    public Object apply(Object o) {
        return apply((Throwable) o);
    }

    final JoinGameRetryPolicy policy;

    /**
     * Must emit a Long, because RetryGameIdMapper casts each emitted value to Long.
     */
    final Single gameIdSource;

    JoinGameRetryPolicy$RetryErrorMapper(JoinGameRetryPolicy policy, Single gameIdSource) {
        this.policy = policy;
        this.gameIdSource = gameIdSource;
    }
}
