/*
 * Completion action of the price chain: once prices have been delivered, it makes the presenter
 * start loading credits.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

final class RefreshRunnable implements io.reactivex.functions.Action {

    final SecondChancePresenter presenter;

    RefreshRunnable(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public final void run() {
        presenter.loadCredits();
    }
}
