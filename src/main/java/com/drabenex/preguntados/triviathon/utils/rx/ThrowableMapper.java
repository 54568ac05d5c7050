package com.drabenex.preguntados.triviathon.utils.rx;

import k.a.l0.n_2;

import m.f0.d.m_2;

final class ThrowableMapper<T, R> implements n_2 {
    public static final ThrowableMapper INSTANCE = new ThrowableMapper();

    ThrowableMapper() {
    }

    /**
     * Delegates to the shared filter so that which errors can be retried is decided in one place.
     */
    public final Throwable apply(Throwable error) {
        m_2.c(error, "it");
        return (Throwable) RxUtilsKt.retryErrorFilter().invoke(error);
    }

    @Override
    public Object apply(Object o) {
        return apply((Throwable) o);
    }
}
