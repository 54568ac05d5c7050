/*
 * Holds the single BillingClient shared by the connection and consume services, wrapped in lazy Rx
 * sources so the field is read or written only on subscription.
 */
package com.drabenex.billingv2.infrastructure.repository;

import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ClientRepository {
    private BillingClient client;

    /**
     * Emits the stored client, or completes empty if put has not run yet, because
     * Maybe.fromCallable treats null as empty.
     */
    public final Maybe<BillingClient> get() {
        Maybe<BillingClient> maybe = Maybe.fromCallable(new Callable<BillingClient>() {
            @Override
            public final BillingClient call() {
                return ClientRepository.this.client;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.fromCallable { client }");
        return maybe;
    }

    /**
     * Replaces any earlier client. The assignment happens on subscribe, not when this method
     * returns.
     */
    public final Completable put(BillingClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                ClientRepository.this.client = client;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction { this.client = client }");
        return completable;
    }
}
