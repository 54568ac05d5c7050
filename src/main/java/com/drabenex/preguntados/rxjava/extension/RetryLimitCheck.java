/*
 * Counts each retryable error against the shared maxRetries of its RetryWithDelay and rethrows the
 * error once the limit is reached, ending the retry stream.
 */
package com.drabenex.preguntados.rxjava.extension;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RetryLimitCheck<T, R> implements Function<Throwable, Throwable> {
    final RetryAttemptFunction attemptFunction;

    RetryLimitCheck(RetryAttemptFunction retryAttemptFunction) {
        this.attemptFunction = retryAttemptFunction;
    }

    // Rethrows once the retry limit is reached, otherwise counts the attempt.
    @Override
    public final Throwable apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Starting from 0 with maxRetries 3, the first three errors raise the counter to 1, 2 and
        // 3; the fourth finds 3 == 3 and is rethrown.
        if (this.attemptFunction.retryWithDelay.counter.element == this.attemptFunction.retryWithDelay.maxRetries) {
            Exceptions.propagate(it);
            // Exceptions.propagate never returns, so this line only gives the branch a throwing
            // exit.
            throw null;
        }
        this.attemptFunction.retryWithDelay.counter.element++;
        return it;
    }
}
