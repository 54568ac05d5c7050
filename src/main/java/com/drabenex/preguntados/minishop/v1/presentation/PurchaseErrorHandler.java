/*
 * Error callback for a purchase subscription that passes the throwable to the presenter's
 * onPurchaseFail. It uses the PurchaseInfo captured when the button was pressed, so a later
 * onViewCreated cannot change what the failure reports.
 */
package com.drabenex.preguntados.minishop.v1.presentation;

import com.drabenex.preguntados.minishop.v1.core.domain.PurchaseInfo;

import io.reactivex.functions.Consumer;

final class PurchaseErrorHandler<T> implements Consumer<Throwable> {
    final PurchaseInfo info;
    final MiniShopPresenter presenter;

    PurchaseErrorHandler(PurchaseInfo purchaseInfo, MiniShopPresenter miniShopPresenter) {
        this.info = purchaseInfo;
        this.presenter = miniShopPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        MiniShopPresenter miniShopPresenter = this.presenter;
        miniShopPresenter.onPurchaseFail(error, this.info);
    }
}
