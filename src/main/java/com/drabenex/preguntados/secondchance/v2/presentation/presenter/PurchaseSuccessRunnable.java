/*
 * Completion action of the paid purchase chain: it reports success to the presenter with the
 * mode's paid purchase validation string, read at the moment the spend completes.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

final class PurchaseSuccessRunnable implements io.reactivex.functions.Action {

    final SecondChancePresenter presenter;

    PurchaseSuccessRunnable(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public final void run() {
        presenter.onSecondChancePurchaseSuccess(presenter.getModeApp().getPaidPurchaseValidation());
    }
}
