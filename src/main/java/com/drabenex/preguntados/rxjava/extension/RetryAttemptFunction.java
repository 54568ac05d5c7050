/*
 * Maps each error from the retry stream by running a fresh RetryLimitCheck bound to this object,
 * which reads and bumps its RetryWithDelay counter.
 */
package com.drabenex.preguntados.rxjava.extension;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RetryAttemptFunction<T, R> implements Function<Throwable, Throwable> {
    final RetryWithDelay retryWithDelay;

    RetryAttemptFunction(RetryWithDelay retryWithDelay) {
        this.retryWithDelay = retryWithDelay;
    }

    @Override
    public final Throwable apply(Throwable it) throws Exception {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new RetryLimitCheck<>(this).apply(it);
    }
}
