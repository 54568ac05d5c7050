package com.drabenex.preguntados.ranking.v2.presentation;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.y;

/**
 * Error callback for loadRankingStatus that ignores the throwable; one shared instance serves
 * every call.
 */
final class NoOpErrorHandler extends n_2 implements l_2 {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    NoOpErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return y.a;
    }

    public final void invoke(Throwable it) {
        m_2.c(it, "it");
    }
}
