package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.service.AccountService;
import com.drabenex.piggybank.v1.core.service.PurchaseService;
import com.drabenex.piggybank.v1.presentation.minishop.model.PurchaseProductInfo;

import f.b.b_2;
import f.b.f_2;

import g.g0.d.m;

import java.util.concurrent.Callable;

/**
 * Runs a purchase and then credits that product's rewards. The crediting is chained after the
 * purchase call, so the product id and the rewards must describe the same product.
 */
public final class Purchase {

    private final PurchaseService purchaseService;
    private final AccountService accountService;

    public Purchase(PurchaseService purchaseService, AccountService accountService) {
        m.b(purchaseService, "purchaseService");
        m.b(accountService, "accountService");
        this.purchaseService = purchaseService;
        this.accountService = accountService;
    }

    public final b_2 invoke(final PurchaseProductInfo purchaseProductInfo) {
        m.b(purchaseProductInfo, "purchaseProductInfo");
        b_2 purchase = purchaseService.purchase(purchaseProductInfo.getProductId())
                .a(b_2.a(new Callable<f_2>() {
                    @Override
                    public final b_2 call() {
                        return accountService.creditReward(purchaseProductInfo.getRewards());
                    }
                }));
        m.a(purchase, "purchaseService.purchase…seProductInfo.rewards) })");
        return purchase;
    }

}
