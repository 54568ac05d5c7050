/*
 * Consumes a purchase in two stages, first through the API service and then through the store
 * service, and returns one Completable that covers both.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.BillingService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumePurchase {

    private final BillingService apiService;
    private final BillingService storeService;

    public ConsumePurchase(BillingService apiService, BillingService storeService) {
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        Intrinsics.checkParameterIsNotNull(storeService, "storeService");
        this.apiService = apiService;
        this.storeService = storeService;
    }

    public final Completable invoke(final BillingPurchase billingPurchase) {
        Intrinsics.checkParameterIsNotNull(billingPurchase, "purchase");
        // The store consume is wrapped in defer, so it is created and run only after the API
        // consume completes. If the API stage fails, the store is never called and that error
        // passes through.
        Completable completable = this.apiService.consume(billingPurchase).andThen(Completable.defer(new Callable<CompletableSource>() {
            @Override
            public final Completable call() {
                return ConsumePurchase.this.storeService.consume(billingPurchase);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "apiService.consume(purch…vice.consume(purchase) })");
        return completable;
    }
}
