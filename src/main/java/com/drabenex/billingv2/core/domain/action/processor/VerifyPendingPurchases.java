package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.action.ConsumePurchase;
import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.ProductsService;

import k.a.b;
import k.a.f_2;
import k.a.j0.a;
import k.a.l0.n_2;
import k.a.t;

import m.f0.d.m_2;

/**
 * Consumes all pending purchases whenever the store connects and whenever a purchase ends in
 * ItemAlreadyOwned.
 */
public final class VerifyPendingPurchases implements Processor {
    private final t<ConnectionEvent> connectionObservable;
    private final ProductsService productsService;
    private final t<PurchaseEvent> purchaseObservable;
    private final ConsumePurchase consume;
    private final a subscriptions;

    public VerifyPendingPurchases(t<ConnectionEvent> connectionObservable, ProductsService productsService, t<PurchaseEvent> purchaseObservable, ConsumePurchase consume) {
        m_2.c(connectionObservable, "connectionObservable");
        m_2.c(productsService, "productsService");
        m_2.c(purchaseObservable, "purchaseObservable");
        m_2.c(consume, "consume");
        this.connectionObservable = connectionObservable;
        this.productsService = productsService;
        this.purchaseObservable = purchaseObservable;
        this.consume = consume;
        this.subscriptions = new a();
    }

    /**
     * Fetches the pending list, emits its purchases one by one and consumes each through
     * ConsumePurchase. An empty list consumes nothing.
     */
    private final b consumePendingPurchases() {
        b b1 = this.productsService.getPendingProducts()
                .t(PendingPurchasesFlattener.INSTANCE)
                .flatMapCompletable(new n_2<BillingPurchase, f_2>() {
                    @Override
                    public final b apply(BillingPurchase it) {
                        m_2.c(it, "it");
                        return consume.invoke(it);
                    }
                });
        m_2.b(b1, "productsService.getPendi\u2026mpletable { consume(it) }");
        return b1;
    }

    @Override
    public void start() {
        // Only Connected events trigger a sweep. Each event starts a full sweep of its own, even
        // if an earlier one is still running.
        k.a.j0.b connectionDisposable = connectionObservable
                .observeOn(k.a.s0.a.c())
                .filter(ConnectedEventFilter.INSTANCE)
                .flatMapCompletable(new n_2<ConnectionEvent, f_2>() {
                    @Override
                    public final b apply(ConnectionEvent it) {
                        m_2.c(it, "it");
                        return consumePendingPurchases();
                    }
                }).M();
        m_2.b(connectionDisposable, "connectionObservable\n   \u2026             .subscribe()");
        k.a.r0.a.a(connectionDisposable, subscriptions);

        // ItemAlreadyOwned purchase events trigger the same sweep. Both disposables are kept
        // together in subscriptions.
        k.a.j0.b purchaseDisposable = purchaseObservable
                .observeOn(k.a.s0.a.c())
                .filter(ItemAlreadyOwnedEventFilter.INSTANCE)
                .flatMapCompletable(new n_2<PurchaseEvent, f_2>() {
                    @Override
                    public final b apply(PurchaseEvent it) {
                        m_2.c(it, "it");
                        return consumePendingPurchases();
                    }
                }).M();
        m_2.b(purchaseDisposable, "purchaseObservable\n     \u2026             .subscribe()");
        k.a.r0.a.a(purchaseDisposable, subscriptions);
    }
}
