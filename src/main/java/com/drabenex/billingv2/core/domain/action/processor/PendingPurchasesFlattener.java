/*
 * Turns a list of pending purchases into an Observable that emits each purchase in list order and
 * then completes, so downstream steps handle them one at a time. An empty list completes at once.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

final class PendingPurchasesFlattener<T, R> implements Function<List<BillingPurchase>, Observable<BillingPurchase>> {
    public static final PendingPurchasesFlattener INSTANCE = new PendingPurchasesFlattener();

    public final Observable<BillingPurchase> apply(List<BillingPurchase> purchases) {
        Intrinsics.checkParameterIsNotNull(purchases, "purchases");
        return Observable.fromIterable(purchases);
    }
}
