package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import j.a.l0.a;

/**
 * Same behavior as HideLoadingOnComplete, but attached to the info request in loadInfo.
 */
final class HideLoadingOnInfoComplete implements a {
    final SingleModeScorePresenter presenter;

    HideLoadingOnInfoComplete(SingleModeScorePresenter singleModeScorePresenter) {
        this.presenter = singleModeScorePresenter;
    }

    @Override
    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingInfoViewAction(this));
    }
}
