/*
 * Decides which failures of the leagues request count as network errors. It is a singleton Kotlin
 * one-argument function that the request passes to the retry extension.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Retries only on I/O and timeout failures.
final class LeaguesNetworkErrorPredicate extends Lambda implements Function1 {

    public final static LeaguesNetworkErrorPredicate INSTANCE = new LeaguesNetworkErrorPredicate();

    LeaguesNetworkErrorPredicate() {
        super(1);
    }

    public final boolean isNetworkError(Throwable throwable) {
        return throwable instanceof IOException || throwable instanceof TimeoutException;
    }

    @Override
    public Object invoke(Object throwable) {
        // Casting null succeeds and gives false, while a non-Throwable argument throws
        // ClassCastException. The boolean result is boxed.
        return isNetworkError((Throwable) throwable);
    }
}
