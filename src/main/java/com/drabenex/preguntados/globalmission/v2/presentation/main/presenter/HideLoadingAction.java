/*
 * Runs as the doFinally step of the mission load and hides the loading indicator through
 * doIfViewIsActive, so an inactive view receives no call.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.main.presenter;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {

    final MissionPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingRunnable(this));
    }

    HideLoadingAction(MissionPresenter presenter) {
        this.presenter = presenter;
    }
}
