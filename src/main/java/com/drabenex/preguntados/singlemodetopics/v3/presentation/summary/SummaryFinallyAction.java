/*
 * Hides the loading indicator when a summary load ends by success, error or disposal, but only if
 * the view is still active.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import io.reactivex.functions.Action;

final class SummaryFinallyAction implements Action {
    final SummaryPresenter presenter;

    public final void run() {
        presenter.doIfViewIsActive(new SummaryHideLoadingAction(this));
    }

    SummaryFinallyAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
