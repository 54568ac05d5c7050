/*
 * Runs when the start-mission operation ends, and asks the presenter to hide the loading indicator
 * only while its view is still active.
 */
package com.drabenex.preguntados.missions.v4.presentation.begin.presenter;

import io.reactivex.functions.Action;
final class CompletionAction implements Action {
    final NewMissionPresenter presenter;

    CompletionAction(NewMissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.runIfActive(new HideLoadingAction(this));
    }
}
