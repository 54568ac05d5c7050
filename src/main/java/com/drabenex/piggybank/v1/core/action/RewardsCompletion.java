package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.presentation.minishop.model.PurchaseProductInfo;

import java.util.concurrent.Callable;

import io.reactivex.CompletableSource;

/**
 * The step after a piggy bank purchase: credits the purchased product's rewards to the account. Built when the
 * purchase completes, so the account is only touched after the shop succeeded.
 */
final class RewardsCompletion implements Callable<CompletableSource> {
    private final PurchasePiggyBankProduct owner;
    private final PurchaseProductInfo purchaseProductInfo;

    RewardsCompletion(PurchasePiggyBankProduct owner, PurchaseProductInfo purchaseProductInfo) {
        this.owner = owner;
        this.purchaseProductInfo = purchaseProductInfo;
    }

    @Override
    public CompletableSource call() {
        return owner.accountService.creditReward(purchaseProductInfo.getRewards());
    }
}
