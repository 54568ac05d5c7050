/*
 * RxJava completion callback that hides the presenter's loading view.
 */
package com.drabenex.preguntados.missions.v4.presentation.begin.presenter;

import io.reactivex.functions.Action;

final class HideLoadingOnCompleteAction implements Action {
    final NewMissionPresenter presenter;

    @Override
    public final void run() {
        // The presenter's runIfActive decides whether the wrapped hide call runs; the wrapper
        // keeps this action to reach the presenter.
        presenter.runIfActive(new HideLoadingViewAction(this));
    }

    HideLoadingOnCompleteAction(NewMissionPresenter presenter) {
        this.presenter = presenter;
    }
}
