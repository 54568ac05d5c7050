/*
 * Kotlin no-argument function that hides the loading indicator on the presenter's view, which it
 * reaches through the dismiss action; invoke returns Unit to fit Function0.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.lost.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideLoadingAction extends Lambda implements Function0 {
    final DismissCompletedAction dismissCompletedAction;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        dismissCompletedAction.presenter.view.hideLoading();
    }

    HideLoadingAction(DismissCompletedAction dismissCompletedAction) {
        // Arity 0 marks this Lambda as taking no arguments.
        super(0);
        this.dismissCompletedAction = dismissCompletedAction;
    }
}
