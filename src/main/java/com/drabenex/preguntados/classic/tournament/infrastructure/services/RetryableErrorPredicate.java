/*
 * Decides which errors are worth retrying: I/O failures and timeouts, matched with instanceof so
 * subclasses count too.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

final class RetryableErrorPredicate implements Function1<Throwable, Boolean> {
    public static final RetryableErrorPredicate INSTANCE = new RetryableErrorPredicate();

    public final boolean isRetryable(Throwable throwable) {
        return throwable instanceof IOException || throwable instanceof TimeoutException;
    }

    @Override
    public Boolean invoke(Throwable throwable) {
        // Boxes the result to fit the Function1 interface that the retry helper takes.
        return Boolean.valueOf(isRetryable(throwable));
    }
}
