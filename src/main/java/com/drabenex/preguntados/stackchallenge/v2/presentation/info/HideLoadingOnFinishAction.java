/*
 * RxJava finishing action that hides the loading indicator when the find stream ends or is
 * disposed, but only while the view is active.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import io.reactivex.functions.Action;

final class HideLoadingOnFinishAction implements Action {

    final StackChallengeInfoPresenter presenter;

    HideLoadingOnFinishAction(StackChallengeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingCallback(this));
    }

}
