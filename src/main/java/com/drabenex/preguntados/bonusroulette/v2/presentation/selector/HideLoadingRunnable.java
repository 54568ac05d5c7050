package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import f.b.j0.a_2;

/**
 * Hides the loading dialog only while the view is active, so no dialog call reaches a finishing
 * screen.
 */
final class HideLoadingRunnable implements a_2 {

    final BonusRouletteSelectorPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingAction(this));
    }

    HideLoadingRunnable(BonusRouletteSelectorPresenter bonusRouletteSelectorPresenter) {
        this.presenter = bonusRouletteSelectorPresenter;
    }
}
