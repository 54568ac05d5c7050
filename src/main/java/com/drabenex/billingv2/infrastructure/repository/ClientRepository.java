package com.drabenex.billingv2.infrastructure.repository;

import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

import k.a.Completable;
import k.a.Maybe;
import k.a.l0.Action;

import m.f0.d.Intrinsics;

/**
 * Holds at most one BillingClient, and put replaces any earlier one.
 */
public final class ClientRepository {
    private BillingClient client;

    /**
     * The field is read when the Maybe is subscribed. Before any put, the Maybe is empty, so
     * callers using flatMapCompletable complete without doing anything.
     */
    public final Maybe<BillingClient> get() {
        Maybe<BillingClient> maybe = Maybe.v(new Callable<BillingClient>() {
            @Override
            public final BillingClient call() {
                return ClientRepository.this.client;
            }
        });
        Intrinsics.b(maybe, "Maybe.fromCallable { client }");
        return maybe;
    }

    /**
     * The assignment happens only when the returned Completable is subscribed.
     */
    public final Completable put(BillingClient client) {
        Intrinsics.c(client, "client");
        Completable completable = Completable.z(new Action() {
            @Override
            public final void run() {
                ClientRepository.this.client = client;
            }
        });
        Intrinsics.b(completable, "Completable.fromAction { this.client = client }");
        return completable;
    }
}
