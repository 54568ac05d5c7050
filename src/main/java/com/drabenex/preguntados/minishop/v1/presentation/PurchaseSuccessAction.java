/*
 * Completion callback for a purchase subscription that passes the PurchaseInfo captured at press
 * time to the presenter's onPurchaseSuccess. It holds a reference to the presenter until the
 * subscription ends.
 */
package com.drabenex.preguntados.minishop.v1.presentation;

import com.drabenex.preguntados.minishop.v1.core.domain.PurchaseInfo;

import io.reactivex.functions.Action;

final class PurchaseSuccessAction implements Action {
    final PurchaseInfo info;
    final MiniShopPresenter presenter;

    PurchaseSuccessAction(PurchaseInfo purchaseInfo, MiniShopPresenter miniShopPresenter) {
        this.info = purchaseInfo;
        this.presenter = miniShopPresenter;
    }

    @Override
    public final void run() {
        this.presenter.onPurchaseSuccess(this.info);
    }
}
