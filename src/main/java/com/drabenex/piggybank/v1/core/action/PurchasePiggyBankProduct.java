/*
 * Buys a piggy bank product and then credits its rewards. invoke asks the shop service to purchase
 * the product id. Once that Completable completes, it runs the completion built from this action
 * and the purchase info.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.service.AccountService;
import com.drabenex.piggybank.v1.core.service.ShopService;
import com.drabenex.piggybank.v1.presentation.minishop.model.PurchaseProductInfo;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasePiggyBankProduct {

    private final ShopService shopService;
    final AccountService accountService;

    public PurchasePiggyBankProduct(ShopService shopService, AccountService accountService) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(accountService, "accountService");
        this.shopService = shopService;
        this.accountService = accountService;
    }

    public final Completable invoke(final PurchaseProductInfo purchaseProductInfo) {
        Intrinsics.checkParameterIsNotNull(purchaseProductInfo, "purchaseProductInfo");
        // after the purchase, the product rewards are credited to the account
        Completable purchase = this.shopService.purchase(purchaseProductInfo.getProductId())
                .andThen(Completable.defer(new RewardsCompletion(this, purchaseProductInfo)));
        Intrinsics.checkExpressionValueIsNotNull(purchase, "shopService.purchasePigg…seProductInfo.rewards) })");
        return purchase;
    }
}
