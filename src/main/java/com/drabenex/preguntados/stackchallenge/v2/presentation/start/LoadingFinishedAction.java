package com.drabenex.preguntados.stackchallenge.v2.presentation.start;

import f.b.j0.a_2;

/**
 * Hides loading when the start finishes, but only if the view is still attached.
 */
final class LoadingFinishedAction implements a_2 {
    final StackChallengeStartPresenter presenter;

    @Override
    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingAction(this));
    }

    LoadingFinishedAction(StackChallengeStartPresenter presenter) {
        this.presenter = presenter;
    }
}
