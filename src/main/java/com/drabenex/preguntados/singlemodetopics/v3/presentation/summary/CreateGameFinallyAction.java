/*
 * Hides the loading indicator when a create-game request ends by success, error or disposal, but
 * only if the view is still active.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import io.reactivex.functions.Action;

final class CreateGameFinallyAction implements Action {
    final SummaryPresenter presenter;

    public final void run() {
        presenter.doIfViewIsActive(new CreateGameHideLoadingAction(this));
    }

    CreateGameFinallyAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
