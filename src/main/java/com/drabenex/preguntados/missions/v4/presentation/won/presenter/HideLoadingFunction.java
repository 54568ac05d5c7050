/*
 * Packages a single call that hides the view's loading indicator as a zero-argument Kotlin
 * function, reaching the view through the enclosing HideLoadingAction's presenter.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class HideLoadingFunction extends Lambda implements Function0 {

    final HideLoadingAction outer;

    public final void invoke_2() {
        outer.action.presenter.view.hideLoading();
    }

    @Override
    public Object invoke() {
        invoke_2();
        // Kotlin callers expect Unit.
        return Unit.INSTANCE;
    }

    HideLoadingFunction(HideLoadingAction action) {
        // Arity zero matches Function0.
        super(0);
        this.outer = action;
    }
}
