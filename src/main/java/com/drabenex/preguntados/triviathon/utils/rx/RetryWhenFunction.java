/*
 * retryWhen handler used by retryIfIOException. For each source error it rethrows non-retryable
 * errors, counts the retry against maxRetries, and waits delayInSeconds before re-emitting. Each
 * re-emission makes Rx resubscribe to the source, and any throw in these steps errors the handler
 * stream, which ends retrying with that error.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class RetryWhenFunction extends Lambda<Flowable<Throwable>> implements Function1<Flowable<Throwable>, Flowable<Throwable>> {
    /**
     * The same counter object is read by every invocation, so all subscriptions to the retried
     * Single draw on one shared count.
     */
    final Ref.LongRef counter;
    final long delayInSeconds;
    final long maxRetries;

    RetryWhenFunction(Ref.LongRef counter, long maxRetries, long delayInSeconds) {
        super(1);
        this.counter = counter;
        this.maxRetries = maxRetries;
        this.delayInSeconds = delayInSeconds;
    }

    @Override
    public final Flowable<Throwable> invoke(Flowable<Throwable> sourceFlowable) {
        Intrinsics.checkParameterIsNotNull(sourceFlowable, "sourceFlowable");
        // The filter runs before counting, so a non-I/O error fails at once without using up a
        // retry. The delay, on Rx's default timed scheduler, applies only to errors that survive
        // both steps.
        Flowable<Throwable> delayed = sourceFlowable.map(ThrowableMapper.INSTANCE).map(new RetryErrorMapper(this)).delay(this.delayInSeconds, TimeUnit.SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(delayed, "sourceFlowable\n         …econds, TimeUnit.SECONDS)");
        return delayed;
    }
}
