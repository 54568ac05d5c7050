/*
 * Classifies a throwable as retryable or not, offered both as a plain boolean method and as a
 * Kotlin one-argument function through one shared instance.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

// Retries only on network failures and timeouts.
final class RetryCondition extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
    public static final RetryCondition INSTANCE = new RetryCondition();

    /**
     * Subclasses also match, so a null throwable returns false.
     */
    public final boolean isRetryable(Throwable throwable) {
        return (throwable instanceof IOException) || (throwable instanceof TimeoutException);
    }

    RetryCondition() {
        // Arity 1 matches the single Throwable parameter of Function1.
        super(1);
    }

    @Override
    public Boolean invoke(Throwable throwable) {
        return Boolean.valueOf(isRetryable(throwable));
    }
}
