/*
 * Runnable that asks the presenter to close the view, but only while the view is still active, by
 * passing a CloseViewAction to doIfViewIsActive.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

final class CloseViewRunnable implements Runnable {

    final BonusRouletteSelectorPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new CloseViewAction(this));
    }

    CloseViewRunnable(BonusRouletteSelectorPresenter bonusRouletteSelectorPresenter) {
        this.presenter = bonusRouletteSelectorPresenter;
    }
}
