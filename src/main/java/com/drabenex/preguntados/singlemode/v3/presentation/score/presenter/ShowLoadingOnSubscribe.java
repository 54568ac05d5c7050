package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import j.a.j0.b;
import j.a.l0.f_2;

/**
 * Shows loading for the info request through doIfViewIsActive, so an inactive view is left
 * untouched.
 */
final class ShowLoadingOnSubscribe<T> implements f_2<b> {
    final SingleModeScorePresenter presenter;

    ShowLoadingOnSubscribe(SingleModeScorePresenter singleModeScorePresenter) {
        this.presenter = singleModeScorePresenter;
    }

    @Override
    public final void accept(b subscription) {
        this.presenter.doIfViewIsActive(new ShowLoadingViewAction(this));
    }
}
