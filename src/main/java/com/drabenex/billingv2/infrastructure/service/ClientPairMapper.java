/*
 * Pairs each billing client emitted upstream with the one product captured at construction,
 * yielding the (client, product) pair that the activity step then wraps.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.BillingClient;
import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

final class ClientPairMapper<T, R> implements Function {
    public final Pair<BillingClient, VerifiedProduct> apply(BillingClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        // The client comes first and the product second, the order that the activity and launch
        // steps read them in.
        return TuplesKt.to(client, product);
    }

    @Override
    public Object apply(Object client) {
        return apply((BillingClient) client);
    }

    ClientPairMapper(VerifiedProduct product) {
        this.product = product;
    }

    final VerifiedProduct product;
}
