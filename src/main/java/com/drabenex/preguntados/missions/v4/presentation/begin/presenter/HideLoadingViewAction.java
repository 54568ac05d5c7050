/*
 * Zero-argument Kotlin function that hides the loading indicator on the view of the presenter it
 * reaches through its parent action.
 */
package com.drabenex.preguntados.missions.v4.presentation.begin.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class HideLoadingViewAction extends Lambda<Unit> implements Function0<Unit> {
    final HideLoadingOnCompleteAction parent;

    @Override
    public Unit invoke() {
        invokeView();
        return Unit.INSTANCE;
    }

    public final void invokeView() {
        parent.presenter.view.hideLoading();
    }

    HideLoadingViewAction(HideLoadingOnCompleteAction parent) {
        // Arity 0 matches the Function0 interface, since invoke takes no arguments.
        super(0);
        this.parent = parent;
    }
}
