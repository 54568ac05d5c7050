/*
 * Buys a product and then credits its rewards, as one Completable that runs the two steps in that
 * order.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.service.AccountService;
import com.drabenex.piggybank.v1.core.service.PurchaseService;
import com.drabenex.piggybank.v1.presentation.minishop.model.PurchaseProductInfo;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class Purchase {

    private final PurchaseService purchaseService;
    private final AccountService accountService;

    public Purchase(PurchaseService purchaseService, AccountService accountService) {
        Intrinsics.checkParameterIsNotNull(purchaseService, "purchaseService");
        Intrinsics.checkParameterIsNotNull(accountService, "accountService");
        this.purchaseService = purchaseService;
        this.accountService = accountService;
    }

    public final Completable invoke(final PurchaseProductInfo purchaseProductInfo) {
        Intrinsics.checkParameterIsNotNull(purchaseProductInfo, "purchaseProductInfo");
        // andThen subscribes to the deferred credit only after the purchase completes, so a
        // purchase that errors never reaches creditReward and its error ends the whole
        // Completable.
        Completable purchase = purchaseService.purchase(purchaseProductInfo.getProductId())
                .andThen(Completable.defer(new Callable<CompletableSource>() {
                    @Override
                    public final Completable call() {
                        return accountService.creditReward(purchaseProductInfo.getRewards());
                    }
                }));
        Intrinsics.checkExpressionValueIsNotNull(purchase, "purchaseService.purchase…seProductInfo.rewards) })");
        return purchase;
    }

}
