/*
 * Acts as the retry predicate for ApiDailyQuestionService, exposed as a Kotlin Function1 through
 * one shared INSTANCE. invoke casts its argument to Throwable and returns the boxed result of
 * isRetryable.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.service;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Retries only on I/O failures and timeouts. */
final class RetryableErrorCheck extends Lambda implements Function1 {
    public static final RetryableErrorCheck INSTANCE = new RetryableErrorCheck();

    RetryableErrorCheck() {
        // The arity of 1 matches Function1's single argument.
        super(1);
    }

    public final boolean isRetryable(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Subclasses count too, so SocketTimeoutException, an IOException subtype, is retried; any
        // other error type is not.
        return (throwable instanceof IOException) || (throwable instanceof TimeoutException);
    }

    @Override
    public Object invoke(Object object) {
        // An argument that is not a Throwable fails the cast with ClassCastException, and null
        // fails the null check in isRetryable.
        return Boolean.valueOf(isRetryable((Throwable) object));
    }
}
