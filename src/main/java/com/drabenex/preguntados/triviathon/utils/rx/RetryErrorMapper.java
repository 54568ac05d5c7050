package com.drabenex.preguntados.triviathon.utils.rx;

import k.a.l0.n_2;

import m.f0.d.m_2;

final class RetryErrorMapper<T, R> implements n_2 {
    final RetryWhenFunction owner;

    RetryErrorMapper(RetryWhenFunction retryWhenFunction) {
        this.owner = retryWhenFunction;
    }

    public final Throwable apply(Throwable throwable) throws Exception {
        m_2.c(throwable, "throwable");
        // A fresh incrementer per error holds no state; the count lives in the owner's counter.
        return (Throwable) new RetryCountIncrementer(this).apply(throwable);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return apply((Throwable) o);
    }
}
