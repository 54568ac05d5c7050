/*
 * Mapping function, suited to flatMap, that turns a list of billing purchases into an Observable
 * emitting each purchase in list order. Callers share the single static instance.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class PendingPurchasesMapper<T, R> implements Function<List<BillingPurchase>, Observable<BillingPurchase>> {

    public static final PendingPurchasesMapper INSTANCE = new PendingPurchasesMapper();

    PendingPurchasesMapper() {
    }

    @Override
    public final Observable<BillingPurchase> apply(List<BillingPurchase> purchases) {
        Intrinsics.checkParameterIsNotNull(purchases, "purchases");
        // An empty list gives an Observable that completes without emitting anything.
        return Observable.fromIterable(purchases);
    }
}
