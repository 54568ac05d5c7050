/*
 * Buys a product and then grants its rewards. The purchase service's Completable runs first, and
 * only after it completes does the account service credit the rewards carried in the
 * PurchaseProductInfo. If the purchase errors, the chain ends there and creditReward is never
 * called.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.service.AccountService;
import com.drabenex.piggybank.core.service.PurchaseService;
import com.drabenex.piggybank.presentation.minishop.model.PurchaseProductInfo;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.jvm.internal.Intrinsics;

public final class Purchase {

    private final PurchaseService purchaseService;
    private final AccountService accountService;

    public Purchase(final PurchaseService purchaseService, final AccountService accountService) {
        Intrinsics.checkParameterIsNotNull(purchaseService, "purchaseService");
        Intrinsics.checkParameterIsNotNull(accountService, "accountService");
        this.purchaseService = purchaseService;
        this.accountService = accountService;
    }

    public final Completable invoke(final PurchaseProductInfo purchaseProductInfo) {
        Intrinsics.checkParameterIsNotNull(purchaseProductInfo, "purchaseProductInfo");
        Completable result = purchaseService.purchase(purchaseProductInfo.getProductId())
                                            .andThen(Completable.defer(new Callable<CompletableSource>() {
                                                @Override
                                                public final Completable call() {
                                                    return accountService.creditReward(purchaseProductInfo.getRewards());
                                                }
                                            }));
        Intrinsics.checkExpressionValueIsNotNull(result, "purchaseService.purchase\u2026seProductInfo.rewards) })");
        return result;
    }
}
