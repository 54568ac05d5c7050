/*
 * Function that hides the view's loader, reaching the view through the presenter of its
 * HideLoadingRunnable. It returns Unit and runs through doIfViewIsActive only while the view is
 * active.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideLoadingAction extends Lambda implements Function0 {

    final HideLoadingRunnable runnable;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        runnable.presenter.view.hideLoading();
    }

    HideLoadingAction(HideLoadingRunnable runnable) {
        super(0);
        this.runnable = runnable;
    }
}
