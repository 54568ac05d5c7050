package com.drabenex.preguntados.rxjava.extension;

import f.b.Flowable;

import g.f0.c.Function1;
import g.f0.d.Intrinsics;
import g.f0.d.Lambda;
import g.f0.d.v;

import java.util.concurrent.TimeUnit;

final class RetryWithDelay extends Lambda<Flowable<Throwable>> implements Function1<Flowable<Throwable>, Flowable<Throwable>> {
    final v counter;
    final long delayInSeconds;
    final long maxRetries;

    RetryWithDelay(v counter, long maxRetries, long delayInSeconds) {
        super(1);
        this.counter = counter;
        this.maxRetries = maxRetries;
        this.delayInSeconds = delayInSeconds;
    }

    @Override
    public final Flowable<Throwable> invoke(Flowable<Throwable> source) {
        Intrinsics.b(source, "source");
        // Order matters: the filter runs before the limit check, so a non-retryable error never
        // uses up an attempt. Only errors that pass both stages go on to the step given
        // delayInSeconds, which is in seconds.
        Flowable<Throwable> delayed = source.b(RetryErrorMapper.INSTANCE).b(new RetryAttemptFunction(this)).a(this.delayInSeconds, TimeUnit.SECONDS);
        Intrinsics.a(delayed, "source.map { it ->\n     …econds, TimeUnit.SECONDS)");
        return delayed;
    }
}
