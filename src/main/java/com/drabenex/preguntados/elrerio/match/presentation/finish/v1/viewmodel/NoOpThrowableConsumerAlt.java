package com.drabenex.preguntados.elrerio.match.presentation.finish.v1.viewmodel;

import g.g0.c.b_2;
import g.g0.d.n;
import g.y;

/**
 * Single shared instance, passed as the error handler for the opponent's reaction stream.
 */
final class NoOpThrowableConsumerAlt extends n implements b_2<Throwable, y> {
    public static final NoOpThrowableConsumerAlt INSTANCE = new NoOpThrowableConsumerAlt();

    NoOpThrowableConsumerAlt() {
        super(1);
    }

    @Override
    public y invoke(Throwable th) {
        ignoreError(th);
        return y.a;
    }

    // Errors from the opponent's reaction stream are ignored.
    public final void ignoreError(Throwable it) {
    }
}
