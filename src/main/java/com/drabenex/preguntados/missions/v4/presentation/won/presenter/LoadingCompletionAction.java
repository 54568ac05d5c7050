/*
 * RxJava Action run when the collect request ends by success, error or disposal; it hides loading
 * only while the view is active.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.presenter;

import io.reactivex.functions.Action;

final class LoadingCompletionAction implements Action {
    final WonMissionPresenter presenter;

    LoadingCompletionAction(WonMissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.runIfViewActive(new HideLoadingAction(this));
    }
}
