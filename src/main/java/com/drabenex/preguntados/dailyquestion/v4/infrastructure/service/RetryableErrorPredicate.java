/*
 * Classifies a failure as retryable, available both as a boolean method and as a one-argument
 * Kotlin function object that returns the same answer boxed.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

// Only I/O failures and timeouts are worth retrying.
final class RetryableErrorPredicate extends Lambda implements Function1 {

    public static final RetryableErrorPredicate INSTANCE = new RetryableErrorPredicate();

    @Override
    public Object invoke(Object throwable) {
        // The cast throws ClassCastException when the argument is not a Throwable.
        return Boolean.valueOf(this.isRetryable((Throwable) throwable));
    }

    public final boolean isRetryable(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Subclasses match too, so a SocketTimeoutException, which is an IOException, counts as
        // retryable; every other type gives false.
        return throwable instanceof IOException || throwable instanceof TimeoutException;
    }

    RetryableErrorPredicate() {
        // Arity 1 matches the single parameter of Function1.
        super(1);
    }
}
