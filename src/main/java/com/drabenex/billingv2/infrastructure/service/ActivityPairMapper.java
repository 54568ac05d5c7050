/*
 * Pairs an activity with a (client, product) pair fixed at construction, producing the nested pair
 * that the purchase chain passes to its launch step.
 */
package com.drabenex.billingv2.infrastructure.service;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

final class ActivityPairMapper<T, R> implements Function {
    public final Pair<Activity, Pair<BillingClient, VerifiedProduct>> apply(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The stored pair goes second, giving (activity, (client, product)), the order in which
        // doPurchase unpacks it.
        return TuplesKt.to(activity, clientAndProduct);
    }

    @Override
    public Object apply(Object activity) {
        return apply((Activity) activity);
    }

    ActivityPairMapper(Pair clientAndProduct) {
        this.clientAndProduct = clientAndProduct;
    }

    final Pair clientAndProduct;
}
