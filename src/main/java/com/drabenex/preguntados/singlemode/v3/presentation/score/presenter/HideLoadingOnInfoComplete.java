/*
 * Runs as the doFinally step of the info request, hiding loading after success, error or disposal
 * while the view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import io.reactivex.functions.Action;

final class HideLoadingOnInfoComplete implements Action {
    final SingleModeScorePresenter presenter;

    HideLoadingOnInfoComplete(SingleModeScorePresenter singleModeScorePresenter) {
        this.presenter = singleModeScorePresenter;
    }

    @Override
    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingInfoViewAction(this));
    }
}
