package com.drabenex.preguntados.triviathon.utils.rx;

import java.util.concurrent.TimeUnit;

import k.a.i_2;

import m.f0.c.l_2;
import m.f0.d.c0;
import m.f0.d.m_2;
import m.f0.d.n_2;

final class RetryWhenFunction extends n_2<i_2<Throwable>> implements l_2<i_2<Throwable>, i_2<Throwable>> {
    final c0 counter;
    final long delayInSeconds;
    final long maxRetries;

    RetryWhenFunction(c0 counter, long maxRetries, long delayInSeconds) {
        super(1);
        this.counter = counter;
        this.maxRetries = maxRetries;
        this.delayInSeconds = delayInSeconds;
    }

    @Override
    public final i_2<Throwable> invoke(i_2<Throwable> sourceFlowable) {
        m_2.c(sourceFlowable, "sourceFlowable");
        // Filtering comes before counting, so an error that cannot be retried ends the stream
        // without using up a retry. Each allowed retry then waits delayInSeconds.
        i_2<Throwable> delayed = sourceFlowable.k(ThrowableMapper.INSTANCE).k(new RetryErrorMapper(this)).e(this.delayInSeconds, TimeUnit.SECONDS);
        m_2.b(delayed, "sourceFlowable\n         …econds, TimeUnit.SECONDS)");
        return delayed;
    }
}
