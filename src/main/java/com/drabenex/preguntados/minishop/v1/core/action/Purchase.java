/*
 * Buys a product through the shop service and, once that purchase completes, credits the purchased
 * items through the account service, exposing both steps as one Completable.
 */
package com.drabenex.preguntados.minishop.v1.core.action;

import com.drabenex.preguntados.minishop.v1.core.domain.PurchaseInfo;
import com.drabenex.preguntados.minishop.v1.core.service.AccountService;
import com.drabenex.preguntados.minishop.v1.core.service.ShopService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class Purchase {

    private final ShopService shopService;
    private final AccountService accountService;

    public Purchase(ShopService shopService, AccountService accountService) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(accountService, "accountService");
        this.shopService = shopService;
        this.accountService = accountService;
    }

    public final Completable invoke(final PurchaseInfo purchaseInfo) {
        Intrinsics.checkParameterIsNotNull(purchaseInfo, "purchaseInfo");
        // defer delays calling creditItems until the purchase completes, so a failed purchase
        // errors out before any items are credited and each subscription repeats both steps in
        // order; without defer, creditItems would be called while the chain is assembled.
        Completable completable = shopService.purchase(purchaseInfo.getProductId()).andThen(Completable.defer((Callable)(new Callable() {
            @Override
            public final Completable call() {
                return accountService.creditItems(purchaseInfo.getItems());
            }
        })));
        Intrinsics.checkExpressionValueIsNotNull((Object)completable, "shopService.purchase(pur\u2026ms(purchaseInfo.items) })");
        return completable;
    }

}
