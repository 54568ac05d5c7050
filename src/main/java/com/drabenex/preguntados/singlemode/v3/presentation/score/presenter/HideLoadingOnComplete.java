/*
 * Runs as the doFinally step of the new-game request, so loading is hidden after success, error or
 * disposal, if the view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import io.reactivex.functions.Action;

final class HideLoadingOnComplete implements Action {
    final SingleModeScorePresenter presenter;

    HideLoadingOnComplete(SingleModeScorePresenter singleModeScorePresenter) {
        this.presenter = singleModeScorePresenter;
    }

    @Override
    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingViewAction(this));
    }
}
