package com.drabenex.preguntados.triviathon.utils.rx;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import k.a.k0.b;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;

/**
 * Holds no state; one INSTANCE is shared by every retry handler.
 */
final class RetryableErrorFilter extends n_2 implements l_2 {
    public static final RetryableErrorFilter INSTANCE = new RetryableErrorFilter();

    RetryableErrorFilter() {
        super(1);
    }

    // Only I/O and timeout errors are passed on for retrying; anything else is propagated.
    public final Throwable filterRetryableError(Throwable error) {
        m_2.c(error, "it");
        if ((error instanceof IOException) || (error instanceof TimeoutException)) {
            return error;
        }
        b.a(error);
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        filterRetryableError(error);
        return error;
    }
}
