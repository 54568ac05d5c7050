package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import g.f0.c.a_2;
import g.f0.d.n;
import g.y;

/**
 * Calls hideLoading on the presenter's view. It is reached only through the active check in
 * HideLoadingRunnable.
 */
final class HideLoadingAction extends n implements a_2 {

    final HideLoadingRunnable runnable;

    @Override
    public Object invoke() {
        invoke_2();
        return y.a;
    }

    public final void invoke_2() {
        runnable.presenter.view.hideLoading();
    }

    HideLoadingAction(HideLoadingRunnable runnable) {
        super(0);
        this.runnable = runnable;
    }
}
