/*
 * Hides the loading indicator when the collect request ends, as its doFinally step, going through
 * doIfViewIsActive so an inactive view gets no call.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.won;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {

    final MissionWonPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingRunnable(this));
    }

    HideLoadingAction(MissionWonPresenter presenter) {
        this.presenter = presenter;
    }
}
