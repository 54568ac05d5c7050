/*
 * Kotlin zero-argument function, arity 0 passed to Lambda, that hides the loading indicator after
 * the initial won-mission load; it reaches the view through the action's package-private presenter
 * field and returns Unit.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.won;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
