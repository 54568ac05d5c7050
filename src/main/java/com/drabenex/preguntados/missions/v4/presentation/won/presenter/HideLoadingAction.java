/*
 * Zero-argument Kotlin function that hides the loading indicator, reaching the view through the
 * wrapped action's presenter.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    final LoadingCompletionAction action;

    HideLoadingAction(LoadingCompletionAction action) {
        // Passes the lambda's arity, zero, to match Function0.
        super(0);
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        action.presenter.view.hideLoading();
        return Unit.INSTANCE;
    }
}
