/*
 * Processor that consumes pending purchases whenever they may be finishable: on each Connected
 * event from the connection stream and on each ItemAlreadyOwned event from the purchase stream.
 * Both triggers share consumePendingPurchases, which fetches the pending list from
 * ProductsService, emits each purchase and passes it to ConsumePurchase. Both subscriptions
 * observe on the io scheduler and are kept together in one CompositeDisposable.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import com.drabenex.billingv2.core.domain.action.ConsumePurchase;
import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.ProductsService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyPendingPurchases implements Processor {
    private final Observable<ConnectionEvent> connectionObservable;
    private final ProductsService productsService;
    private final Observable<PurchaseEvent> purchaseObservable;
    private final ConsumePurchase consume;
    private final CompositeDisposable subscriptions;

    public VerifyPendingPurchases(Observable<ConnectionEvent> connectionObservable, ProductsService productsService, Observable<PurchaseEvent> purchaseObservable, ConsumePurchase consume) {
        Intrinsics.checkParameterIsNotNull(connectionObservable, "connectionObservable");
        Intrinsics.checkParameterIsNotNull(productsService, "productsService");
        Intrinsics.checkParameterIsNotNull(purchaseObservable, "purchaseObservable");
        Intrinsics.checkParameterIsNotNull(consume, "consume");
        this.connectionObservable = connectionObservable;
        this.productsService = productsService;
        this.purchaseObservable = purchaseObservable;
        this.consume = consume;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Builds a new Completable on each call. If getPendingProducts completes empty,
     * flatMapObservable emits nothing and the result just completes. flatMapCompletable subscribes
     * to each consume without waiting for the previous one, so the purchases follow no fixed
     * order.
     */
    private final Completable consumePendingPurchases() {
        Completable b1 = this.productsService.getPendingProducts()
                .flatMapObservable(PendingPurchasesFlattener.INSTANCE)
                .flatMapCompletable(new Function<BillingPurchase, CompletableSource>() {
                    @Override
                    public final Completable apply(BillingPurchase it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return consume.invoke(it);
                    }
                })
                .onErrorComplete();
        Intrinsics.checkExpressionValueIsNotNull(b1, "productsService.getPendi\u2026mpletable { consume(it) }");
        return b1;
    }

    @Override
    public void start() {
        Disposable connectionDisposable = connectionObservable
                .observeOn(Schedulers.io())
                .filter(ConnectedEventFilter.INSTANCE)
                .flatMapCompletable(new Function<ConnectionEvent, CompletableSource>() {
                    @Override
                    public final Completable apply(ConnectionEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return consumePendingPurchases();
                    }
                }).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(connectionDisposable, "connectionObservable\n   \u2026             .subscribe()");
        DisposableKt.addTo(connectionDisposable, subscriptions);

        // Second trigger: a purchase attempt reported as already owned runs the same consumption,
        // with the same error handling as the connection path.
        Disposable purchaseDisposable = purchaseObservable
                .observeOn(Schedulers.io())
                .filter(ItemAlreadyOwnedEventFilter.INSTANCE)
                .flatMapCompletable(new Function<PurchaseEvent, CompletableSource>() {
                    @Override
                    public final Completable apply(PurchaseEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return consumePendingPurchases();
                    }
                }).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(purchaseDisposable, "purchaseObservable\n     \u2026             .subscribe()");
        DisposableKt.addTo(purchaseDisposable, subscriptions);
    }
}
