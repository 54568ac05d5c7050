package com.drabenex.preguntados.missions.v4.presentation.presenter;

import io.reactivex.functions.Action;

/**
 * Hides loading even once the activity is finishing, so the dialog is dismissed before the
 * activity's window goes.
 */
final class HideLoadingAction implements Action {
    final MissionPresenter presenter;

    HideLoadingAction(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        new HideLoadingViewAction(this).invoke(this.presenter.view);
    }
}
