package com.drabenex.preguntados.subjects.presentation.viewmodel;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.y;

/**
 * Error callback that accepts any Throwable and does nothing with it.
 */
final class NoOpErrorHandler extends n_2 implements l_2 {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    NoOpErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return y.a;
    }

    public final void invoke(Throwable it) {
        m_2.c(it, "it");
    }
}
