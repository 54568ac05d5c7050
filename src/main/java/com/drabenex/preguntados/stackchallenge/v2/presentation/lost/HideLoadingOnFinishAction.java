/*
 * RxJava finishing action that hides the loading indicator when the dismiss stream ends or is
 * disposed, but only while the view is active.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.lost;

import io.reactivex.functions.Action;

final class HideLoadingOnFinishAction implements Action {

    final LostStackChallengePresenter presenter;

    HideLoadingOnFinishAction(LostStackChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingCallback(this));
    }

}
