/*
 * Decides which failures the daily-question calls may retry: only IOException and
 * TimeoutException, including their subclasses.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

final class RetryableErrorPredicate extends Lambda implements Function1 {
    public static final RetryableErrorPredicate INSTANCE = new RetryableErrorPredicate();

    @Override
    public Object invoke(Object throwable) {
        return isRetryable((Throwable) throwable);
    }

    public final boolean isRetryable(Throwable throwable) {
        // For example, a SocketTimeoutException is an IOException and so is retryable, while an
        // IllegalStateException returns false.
        return !(throwable instanceof IOException) && !(throwable instanceof TimeoutException) ? false : true;
    }

    RetryableErrorPredicate() {
        // Arity 1 is passed to Kotlin's Lambda, matching the single Throwable argument.
        super(1);
    }
}
