package com.drabenex.preguntados.stackchallenge.v2.presentation.lost;

import e.b.j0.a_2;

/**
 * Hides the loading indicator when the dismiss finishes, but only while the view is still active.
 */
final class HideLoadingOnFinishAction implements a_2 {

    final LostStackChallengePresenter presenter;

    HideLoadingOnFinishAction(LostStackChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingCallback(this));
    }

}
