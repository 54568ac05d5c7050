/*
 * Hides the loading indicator when a renew-attempts request ends by success, error or disposal,
 * but only if the view is still active.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import io.reactivex.functions.Action;

final class RenewAttemptsFinallyAction implements Action {
    final SummaryPresenter presenter;

    public final void run() {
        presenter.doIfViewIsActive(new RenewAttemptsHideLoadingAction(this));
    }

    RenewAttemptsFinallyAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
