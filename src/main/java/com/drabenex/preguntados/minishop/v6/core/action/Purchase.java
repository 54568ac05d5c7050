/*
 * Carries out a purchase as one Completable: the shop purchase of the product runs first, then the
 * purchased items are credited to the account, then success is tracked. If either of the first two
 * steps fails, the failure is tracked and the error propagates, skipping success tracking. Nothing
 * runs until the returned Completable is subscribed.
 */
package com.drabenex.preguntados.minishop.v6.core.action;

import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.v6.core.domain.PurchaseInfo;
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.v6.core.service.AccountService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class Purchase {

    private final ShopService shopService;

    private final AccountService accountService;

    private final Tracker tracker;

    public Purchase(ShopService shopService, AccountService accountService,
                    Tracker tracker) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(accountService, "accountService");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.shopService = shopService;
        this.accountService = accountService;
        this.tracker = tracker;
    }

    public final Completable invoke(PurchaseInfo purchaseInfo) {
        Intrinsics.checkParameterIsNotNull(purchaseInfo, "purchaseInfo");
        Completable result = this.shopService.purchase(purchaseInfo.getProductId())
                .andThen(Completable.defer(new Callable<CompletableSource>() {
                    @Override
                    public final Completable call() {
                        return Purchase.this.accountService.creditItems(purchaseInfo.getItems());
                    }
                })).doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        tracker.trackFailedPurchase(purchaseInfo);
                    }
                }).andThen(Completable.fromCallable(new Callable<Unit>() {
                    @Override
                    public final Unit call() {
                        tracker.trackSuccessfulPurchase(purchaseInfo);
                        return Unit.INSTANCE;
                    }
                }));
        Intrinsics.checkExpressionValueIsNotNull(result, "shopService.purchase(pur…Purchase(purchaseInfo) })");
        return result;
    }
}
