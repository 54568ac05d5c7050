package com.drabenex.preguntados.globalmission.v2.presentation.won;

import g.Unit;
import g.g0.c.Function0;
import g.g0.d.Lambda;

/**
 * Zero-argument function that hides the loading indicator for the initial load. The view is read
 * through the presenter's package-private field.
 */
final class HideLoadingOnViewReadyRunnable extends Lambda implements Function0 {

    final HideLoadingOnViewReadyAction action;

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        action.presenter.view.hideLoading();
    }

    HideLoadingOnViewReadyRunnable(HideLoadingOnViewReadyAction action) {
        super(0);
        this.action = action;
    }
}
