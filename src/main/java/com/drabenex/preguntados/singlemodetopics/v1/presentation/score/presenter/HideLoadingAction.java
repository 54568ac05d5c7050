/*
 * Finally-step of the new-game request. It hides the loading indicator after success, error or
 * disposal, but only while the view is active.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

final class HideLoadingAction implements io.reactivex.functions.Action {
    final SingleModeScorePresenter presenter;

    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingViewAction(this));
    }

    HideLoadingAction(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
