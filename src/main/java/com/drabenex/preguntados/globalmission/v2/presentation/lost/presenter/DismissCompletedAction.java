/*
 * Runs through doFinally when the remote dismiss call ends, after success or error, and hides the
 * loading indicator only if the view is still active.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.lost.presenter;

import io.reactivex.functions.Action;

final class DismissCompletedAction implements Action {
    final MissionLostPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingAction(this));
    }

    DismissCompletedAction(MissionLostPresenter missionLostPresenter) {
        this.presenter = missionLostPresenter;
    }
}
