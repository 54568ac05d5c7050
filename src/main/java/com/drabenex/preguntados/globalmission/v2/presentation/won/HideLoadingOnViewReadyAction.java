/*
 * Used as the doFinally step of the mission load in onViewReady; hides the loading indicator only
 * while the presenter's view is still active.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.won;

import io.reactivex.functions.Action;

final class HideLoadingOnViewReadyAction implements Action {

    final MissionWonPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingOnViewReadyRunnable(this));
    }

    HideLoadingOnViewReadyAction(MissionWonPresenter presenter) {
        this.presenter = presenter;
    }
}
