package com.drabenex.preguntados.rxjava.extension;

import f.b.i0.Exceptions;
import f.b.j0.Function;

import g.f0.d.Intrinsics;

final class RetryLimitCheck<T, R> implements Function<Throwable, Throwable> {
    final RetryAttemptFunction attemptFunction;

    RetryLimitCheck(RetryAttemptFunction retryAttemptFunction) {
        this.attemptFunction = retryAttemptFunction;
    }

    // Rethrows once the retry limit is reached, otherwise counts the attempt.
    @Override
    public final Throwable apply(Throwable it) {
        Intrinsics.b(it, "it");
        // The limit is checked before incrementing. With maxRetries 0, the first error is not
        // retried.
        if (this.attemptFunction.retryWithDelay.counter.d == this.attemptFunction.retryWithDelay.maxRetries) {
            Exceptions.a(it);
            throw null;
        }
        // Counting happens only for errors that passed the retryable filter.
        this.attemptFunction.retryWithDelay.counter.d++;
        return it;
    }
}
