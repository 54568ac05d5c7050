package com.drabenex.preguntados.missions.v4.presentation.presenter;

import io.reactivex.functions.Action;

/**
 * Hides loading through runIfViewActive, so nothing happens once the activity is finishing.
 */
final class HideLoadingAction implements Action {
    final MissionPresenter presenter;

    HideLoadingAction(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.runIfViewActive(new HideLoadingViewAction(this));
    }
}
