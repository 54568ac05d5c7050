/*
 * Singleton filter that returns I/O and timeout errors unchanged and rethrows every other error,
 * so inside a map it ends the stream on failures that are not retryable.
 */
package com.drabenex.preguntados.rxjava.extension;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

final class RetryableErrorFilter<T, R> implements Function<Throwable, Throwable> {
    public static final RetryableErrorFilter INSTANCE = new RetryableErrorFilter<>();

    RetryableErrorFilter() {
    }

    // Lets only I/O and timeout errors through; anything else is rethrown.
    public final Throwable checkRetryable(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // instanceof also admits subclasses, so for example a SocketTimeoutException passes as an
        // IOException.
        if ((it instanceof IOException) || (it instanceof TimeoutException)) {
            return it;
        }
        Exceptions.propagate(it);
        throw null;
    }

    @Override
    public Throwable apply(Throwable it) {
        // The result is the same object checkRetryable returns, since it either returns its
        // argument or throws.
        checkRetryable(it);
        return it;
    }
}
