/*
 * Serves as the RxJava Action that doFinally runs in LostMissionPresenter, hiding the loading
 * indicator only while the view still reports itself active.
 */
package com.drabenex.preguntados.missions.v4.presentation.lost.presenter;

import io.reactivex.functions.Action;

final class LoadingHider implements Action {
    final LostMissionPresenter presenter;

    LoadingHider(LostMissionPresenter lostMissionPresenter) {
        this.presenter = lostMissionPresenter;
    }

    @Override
    public final void run() {
        this.presenter.runIfActive(new HideLoadingAction(this));
    }
}
