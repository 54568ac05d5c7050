/*
 * Kotlin zero-argument function that hides the loading indicator after the collect request; it
 * reaches the view through the action's package-private presenter field and returns Unit.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.won;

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
