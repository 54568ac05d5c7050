/*
 * Decides which errors the service's retry wrapper may retry, and is exposed as one shared
 * Function1 instance that the service hands to every call.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

final class RetryablePredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
    public static final RetryablePredicate INSTANCE = new RetryablePredicate();

    RetryablePredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(Throwable error) {
        return isRetryable(error);
    }

    public final boolean isRetryable(final Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");

        // The instanceof checks also accept subclasses, so any subtype of IOException or
        // TimeoutException counts as retryable.
        return ((throwable instanceof IOException) || (throwable instanceof TimeoutException));
    }
}
