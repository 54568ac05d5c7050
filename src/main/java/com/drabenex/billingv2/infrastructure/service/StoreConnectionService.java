/*
 * Sets up and connects the Play Billing client and turns its callbacks into events. initialize
 * builds a client with pending purchases enabled and this service's purchase listener, then stores
 * it in ClientRepository. connect later reads that client back and starts the connection, so
 * initialize has to run first. Connection changes go to connectionPublisher and purchase updates
 * go to purchasePublisher, and both subjects are shared with whoever supplied them.
 */
package com.drabenex.billingv2.infrastructure.service;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.ConnectionEventState;
import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.event.PurchaseState;
import com.drabenex.billingv2.core.domain.service.ConnectionService;
import com.drabenex.billingv2.infrastructure.extensions.BillingExtensionsKt;
import com.drabenex.billingv2.infrastructure.repository.ClientRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StoreConnectionService implements ConnectionService {
    private final ClientRepository clientRepository;
    /**
     * Receives Connected after a successful setup, and Disconnected whenever the library reports
     * the service was lost.
     */
    private final Subject<ConnectionEvent> connectionPublisher;
    /**
     * Used only to build the client in initialize.
     */
    private final Context context;
    /**
     * Receives one event per purchase on success, and a single state event with no purchase for
     * canceled, unavailable or other outcomes.
     */
    private final PublishSubject<PurchaseEvent> purchasePublisher;

    public StoreConnectionService(Context context, ClientRepository clientRepository, Subject<ConnectionEvent> connectionPublisher, PublishSubject<PurchaseEvent> purchasePublisher) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(clientRepository, "clientRepository");
        Intrinsics.checkParameterIsNotNull(connectionPublisher, "connectionPublisher");
        Intrinsics.checkParameterIsNotNull(purchasePublisher, "purchasePublisher");
        this.context = context;
        this.clientRepository = clientRepository;
        this.connectionPublisher = connectionPublisher;
        this.purchasePublisher = purchasePublisher;
    }

    /**
     * A new purchase listener is created for each client and bound to this service's
     * purchasePublisher, so every purchase update from this client flows there.
     */
    private final BillingClient createBillingClient(Context context) {
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        builder.setListener(createPurchaseListener());
        BillingClient client = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(client, "BillingClient.newBuilder…\n                .build()");
        return client;
    }

    /**
     * Each subscription calls startConnection again, with a fresh listener bound to that
     * subscription's emitter.
     */
    private final Completable connectClient(BillingClient client) {
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "it");
                client.startConnection(StoreConnectionService.this.createConnectionListener(emitter));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { cli…ction(withListener(it)) }");
        return completable;
    }

    /**
     * Maps Play Billing codes: 1 is user canceled and 3 is billing unavailable. OK publishes the
     * purchases, and every other code becomes UnknownError. In the events, a null purchase is the
     * purchase argument's default.
     */
    private final PurchasesUpdatedListener createPurchaseListener() {
        return new PurchasesUpdatedListener() {
            @Override // com.android.billingclient.api.PurchasesUpdatedListener
            public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
                Intrinsics.checkExpressionValueIsNotNull(result, "result");
                if (result.getResponseCode() == 1) {
                    StoreConnectionService.this.purchasePublisher.onNext(new PurchaseEvent(PurchaseState.Canceled, null));
                } else if (result.getResponseCode() == 3) {
                    StoreConnectionService.this.purchasePublisher.onNext(new PurchaseEvent(PurchaseState.UnsupportedBilling, null));
                } else if (result.getResponseCode() == 0) {
                    // OK hands the purchase list to publishPurchases, and a null list publishes
                    // nothing.
                    StoreConnectionService.this.publishPurchases(list);
                } else {
                    StoreConnectionService.this.purchasePublisher.onNext(new PurchaseEvent(PurchaseState.UnknownError, null));
                }
            }
        };
    }

    /**
     * Converts every purchase before publishing any, so if toBillingPurchase throws, for example
     * on a purchase with no products, no event from this batch is published.
     */
    private final void publishPurchases(List<Purchase> list) {
        if (list != null) {
            // collectionSizeOrDefault returns the list's size here, used as the initial capacity.
            // The 10 applies only to iterables that are not collections.
            ArrayList<PurchaseEvent> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Purchase purchase : list) {
                arrayList.add(new PurchaseEvent(PurchaseState.Purchased, BillingExtensionsKt.toBillingPurchase(purchase)));
            }
            PublishSubject<PurchaseEvent> publisher = this.purchasePublisher;
            for (PurchaseEvent purchaseEvent : arrayList) {
                publisher.onNext(purchaseEvent);
            }
        }
    }

    /**
     * Bridges one connection attempt to its Completable. Success publishes Connected before
     * completing the emitter, so connectionPublisher subscribers get the event before the connect
     * caller sees completion.
     */
    private final BillingClientStateListener createConnectionListener(CompletableEmitter emitter) {
        return new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Only an event is published here and the emitter is left alone, so a disconnect
                // after completion does not reach the finished Completable.
                StoreConnectionService.this.connectionPublisher.onNext(new ConnectionEvent(ConnectionEventState.Disconnected));
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                // A non-OK setup result publishes nothing and leaves the emitter pending.
                if (BillingExtensionsKt.hasSucceed(result)) {
                    StoreConnectionService.this.connectionPublisher.onNext(new ConnectionEvent(ConnectionEventState.Connected));
                    emitter.onComplete();
                }
            }
        };
    }

    @Override // com.drabenex.billingv2.core.domain.service.ConnectionService
    public Completable connect() {
        // If initialize has not stored a client yet, the Maybe is empty and connect completes at
        // once without starting a connection.
        Completable completable = this.clientRepository.get().flatMapCompletable(new Function<BillingClient, CompletableSource>() {
            @Override
            public final Completable apply(BillingClient client) {
                Intrinsics.checkParameterIsNotNull(client, "it");
                return StoreConnectionService.this.connectClient(client);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "clientRepository.get().f…letable { doConnect(it) }");
        return completable;
    }

    @Override // com.drabenex.billingv2.core.domain.service.ConnectionService
    public Completable initialize() {
        // The client is built lazily on subscription, so each subscription creates a new client
        // and replaces the stored one. The Completable completes once the client has been put.
        Completable completable = Single.fromCallable(new Callable<BillingClient>() {
            @Override // java.util.concurrent.Callable
            public final BillingClient call() {
                StoreConnectionService storeConnectionService = StoreConnectionService.this;
                return storeConnectionService.createBillingClient(storeConnectionService.context);
            }
        }).flatMapCompletable(new Function<BillingClient, CompletableSource>() {
            @Override
            public final Completable apply(BillingClient client) {
                Intrinsics.checkParameterIsNotNull(client, "it");
                return StoreConnectionService.this.clientRepository.put(client);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Single.fromCallable { cr…lientRepository.put(it) }");
        return completable;
    }
}
