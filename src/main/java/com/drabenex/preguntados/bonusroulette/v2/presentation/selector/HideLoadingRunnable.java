/*
 * RxJava Action attached to the presenter's roulette lookup chain. When run, it hides the loader,
 * guarded by doIfViewIsActive so that an inactive view is left untouched.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import io.reactivex.functions.Action;

final class HideLoadingRunnable implements Action {

    final BonusRouletteSelectorPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingAction(this));
    }

    HideLoadingRunnable(BonusRouletteSelectorPresenter bonusRouletteSelectorPresenter) {
        this.presenter = bonusRouletteSelectorPresenter;
    }
}
