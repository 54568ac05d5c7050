/*
 * An RxJava Action that, on run, gives the presenter's doIfViewIsActive a HideLoadingAction bound
 * to this instance.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.start;

import io.reactivex.functions.Action;

final class LoadingFinishedAction implements Action {
    final StackChallengeStartPresenter presenter;

    @Override
    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingAction(this));
    }

    LoadingFinishedAction(StackChallengeStartPresenter presenter) {
        this.presenter = presenter;
    }
}
