package com.drabenex.preguntados.ranking.v1.presentation;

import f.e0.c.b_2;
import f.e0.d.m;
import f.e0.d.n;
import f.w;

/**
 * Refresh errors stop here with no further handling. The chain already passes through
 * notifyDomainError and trackOnDomainError.
 */
final class RefreshErrorIgnorer extends n implements b_2 {

    public static final RefreshErrorIgnorer INSTANCE = new RefreshErrorIgnorer();

    @Override
    public Object invoke(Object p1) {
        ignore((Throwable) p1);
        return w.a;
    }

    RefreshErrorIgnorer() {
        super(1);
    }

    public final void ignore(Throwable it) {
        m.b(it, "it");
    }
}
