/*
 * Decides which errors the retry handler may retry. IOException and TimeoutException, including
 * their subclasses, pass through unchanged, and every other error is rethrown so the retried
 * stream fails with it.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import io.reactivex.exceptions.Exceptions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class RetryableErrorFilter extends Lambda implements Function1 {
    public static final RetryableErrorFilter INSTANCE = new RetryableErrorFilter();

    RetryableErrorFilter() {
        super(1);
    }

    // Only I/O and timeout errors are passed on for retrying; anything else is propagated.
    public final Throwable filterRetryableError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "it");
        if ((error instanceof IOException) || (error instanceof TimeoutException)) {
            return error;
        }
        // propagate rethrows RuntimeExceptions and Errors as they are and wraps other checked
        // exceptions in a RuntimeException. It always throws, so the next line is never reached.
        Exceptions.propagate(error);
        throw null;
    }

    @Override
    public Object invoke(Object throwable) {
        Throwable error = (Throwable) throwable;
        // The filter's result is discarded and the argument returned, which is the same object
        // whenever nothing was thrown.
        filterRetryableError(error);
        return error;
    }
}
