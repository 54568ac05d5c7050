package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import g.f0.c.a_2;
import g.f0.d.n;
import g.y;

/**
 * Closes the view through the presenter. It is reached only after the active check in
 * CloseViewRunnable.
 */
final class CloseViewAction extends n implements a_2 {

    final CloseViewRunnable runnable;

    @Override
    public Object invoke() {
        invoke_2();
        return y.a;
    }

    public final void invoke_2() {
        runnable.presenter.closeView();
    }

    CloseViewAction(CloseViewRunnable runnable) {
        super(0);
        this.runnable = runnable;
    }
}
