package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import f.e0.c.a_2;
import f.e0.d.n;
import f.x;

/**
 * Shared callback for cards that are already collected when shown; invoking it does nothing.
 */
final class NoOpCollectAction extends n implements a_2 {
    public static final NoOpCollectAction INSTANCE = new NoOpCollectAction();

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        noOp();
        return x.a;
    }

    NoOpCollectAction() {
        super(0);
    }
}
