/*
 * An RxJava Action that, when run, hands the presenter's runIfActive a loading-hide action built
 * around that same presenter.
 */
package com.drabenex.preguntados.missions.v4.presentation.lost.presenter;

import io.reactivex.functions.Action;

final class DismissCompletionCallback implements Action {
    final LostMissionPresenter presenter;

    DismissCompletionCallback(LostMissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.runIfActive(new HideLoadingAction(new LoadingHider(presenter)));
    }
}
