/*
 * Zero-argument function that closes the view through the presenter held by its CloseViewRunnable
 * and returns Unit. CloseViewRunnable passes it to doIfViewIsActive, so it runs only while the
 * view is active.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CloseViewAction extends Lambda implements Function0 {

    final CloseViewRunnable runnable;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        runnable.presenter.closeView();
    }

    CloseViewAction(CloseViewRunnable runnable) {
        super(0);
        this.runnable = runnable;
    }
}
