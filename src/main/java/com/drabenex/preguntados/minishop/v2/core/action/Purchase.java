/*
 * Runs one minishop purchase as a Completable. The shop is charged for the product id, then the
 * account is credited with the purchase's items, then the tracker records the outcome. If either
 * the shop step or the credit step fails, trackFailedPurchase runs and the error still reaches the
 * subscriber. The success step is skipped in that case, because andThen never subscribes its next
 * source after an upstream error.
 */
package com.drabenex.preguntados.minishop.v2.core.action;

import com.drabenex.preguntados.minishop.v2.core.domain.PurchaseInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.v2.core.service.AccountService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class Purchase {

    private final ShopService shopService;
    private final AccountService accountService;
    private final Tracker tracker;

    /**
     * Each Intrinsics check throws at once if its argument is null, so all three fields are
     * non-null after construction.
     */
    public Purchase(ShopService shopService, AccountService accountService, Tracker tracker) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(accountService, "accountService");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.shopService = shopService;
        this.accountService = accountService;
        this.tracker = tracker;
    }

    /**
     * shopService.purchase is called right away to build the chain. The credit and tracking calls
     * run only when the returned Completable is subscribed.
     */
    public final Completable invoke(PurchaseInfo purchaseInfo) {
        Intrinsics.checkParameterIsNotNull(purchaseInfo, "purchaseInfo");
        Completable purchase = shopService.purchase(purchaseInfo.getProductId())
                .andThen(Completable.defer(new Callable<io.reactivex.CompletableSource>() {
                    @Override
                    public Completable call() {
                        // Runs inside defer, so creditItems is called only after the shop purchase
                        // completes. It is not called if the shop purchase fails.
                        return accountService.creditItems(purchaseInfo.getItems());
                    }
                }))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        // Placed after the credit step, so it sees errors from both the shop and
                        // the credit steps. It only records the failure and does not swallow the
                        // error.
                        tracker.trackFailedPurchase(purchaseInfo);
                    }
                }).andThen(Completable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() {
                        trackSuccess();
                        // fromCallable needs a return value, and this Unit is ignored. Because the
                        // success step comes after doOnError, an exception thrown here is not
                        // tracked as a failed purchase.
                        return Unit.INSTANCE;
                    }

                    public final void trackSuccess() {
                        tracker.trackSuccessfulPurchase(purchaseInfo);
                    }
                }));
        // Guards the built chain against being null before it is returned.
        Intrinsics.checkExpressionValueIsNotNull(purchase, "shopService.purchase(pur…Purchase(purchaseInfo) })");
        return purchase;
    }
}
