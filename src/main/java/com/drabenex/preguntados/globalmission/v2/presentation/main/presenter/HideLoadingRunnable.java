/*
 * Kotlin zero-argument function that hides the mission screen's loading indicator. It reaches the
 * view through the action's package-private presenter field and returns Unit to satisfy Function0.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.main.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideLoadingRunnable extends Lambda implements Function0 {

    final HideLoadingAction action;

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        action.presenter.view.hideLoading();
    }

    HideLoadingRunnable(HideLoadingAction action) {
        super(0);
        this.action = action;
    }
}
