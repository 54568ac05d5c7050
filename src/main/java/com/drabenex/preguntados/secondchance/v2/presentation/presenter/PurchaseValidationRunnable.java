/*
 * Completion action of the free consumption chain. It stores the validation string chosen when the
 * chain was built and reports success with that string.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

final class PurchaseValidationRunnable implements io.reactivex.functions.Action {

    final SecondChancePresenter presenter;
    final String purchaseValidation;


    PurchaseValidationRunnable(SecondChancePresenter secondChancePresenter, String str) {
        presenter = secondChancePresenter;
        purchaseValidation = str;
    }

    @Override
    public final void run() {
        presenter.onSecondChancePurchaseSuccess(purchaseValidation);
    }
}
