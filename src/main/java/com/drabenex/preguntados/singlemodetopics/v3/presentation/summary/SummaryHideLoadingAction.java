/*
 * Callback that doIfViewIsActive runs when a summary load ends. It hides the loading indicator on
 * the presenter's view, which is the same object it receives as its argument.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SummaryHideLoadingAction extends Lambda implements Function1 {
    final SummaryFinallyAction action;

    public final void hideLoading(SummaryContract.View it) {
        action.presenter.view.hideLoading();
    }

    @Override
    public Object invoke(Object o) {
        // The cast relies on the caller passing a SummaryContract.View, as doIfViewIsActive does.
        // Unit is returned only to satisfy Function1.
        hideLoading((SummaryContract.View) o);
        return Unit.INSTANCE;
    }

    SummaryHideLoadingAction(SummaryFinallyAction action) {
        super(1);
        this.action = action;
    }
}
