package com.drabenex.preguntados.triviathon.utils.rx;

import k.a.k0.b;
import k.a.l0.n_2;

import m.f0.d.c0;
import m.f0.d.m_2;

final class RetryCountIncrementer<T, R> implements n_2 {
    final RetryErrorMapper owner;

    RetryCountIncrementer(RetryErrorMapper retryErrorMapper) {
        this.owner = retryErrorMapper;
    }

    // Propagates the error once the retry limit is reached, otherwise counts the retry.
    public final Throwable incrementRetryCount(Throwable error) {
        m_2.c(error, "it");
        RetryWhenFunction retryWhenFunction = this.owner.owner;
        c0 counter = retryWhenFunction.counter;
        // This is an equality check. With the counter at 0 and maxRetries 3, errors raise it to 1,
        // 2 and 3, and the fourth is propagated, so there are at most three retries. maxRetries
        // must not be negative.
        if (counter.a == retryWhenFunction.maxRetries) {
            b.a(error);
            throw null;
        }
        counter.a++;
        return error;
    }

    @Override
    public Object apply(Object o) {
        Throwable error = (Throwable) o;
        incrementRetryCount(error);
        return error;
    }
}
