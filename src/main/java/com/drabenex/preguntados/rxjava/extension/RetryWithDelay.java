/*
 * Builds the retry handler applied to the stream of source errors. Each error is filtered to I/O
 * or timeout errors, then counted against maxRetries, then emitted again after delayInSeconds; an
 * error rethrown by either map ends the handler stream with that error.
 */
package com.drabenex.preguntados.rxjava.extension;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

import java.util.concurrent.TimeUnit;

final class RetryWithDelay extends Lambda<Flowable<Throwable>> implements Function1<Flowable<Throwable>, Flowable<Throwable>> {
    /**
     * Lives as long as this instance, so every subscription to the same retried stream adds to one
     * count that is never reset.
     */
    final LongRef counter;
    final long delayInSeconds;
    final long maxRetries;

    RetryWithDelay(LongRef counter, long maxRetries, long delayInSeconds) {
        super(1);
        this.counter = counter;
        this.maxRetries = maxRetries;
        this.delayInSeconds = delayInSeconds;
    }

    @Override
    public final Flowable<Throwable> invoke(Flowable<Throwable> source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        // The filter comes before the count, so errors that are not retryable end the stream
        // without using up an attempt.
        Flowable<Throwable> delayed = source.map(RetryErrorMapper.INSTANCE).map(new RetryAttemptFunction(this)).delay(this.delayInSeconds, TimeUnit.SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(delayed, "source.map { it ->\n     …econds, TimeUnit.SECONDS)");
        return delayed;
    }
}
