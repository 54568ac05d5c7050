package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import k.a.d0;
import k.a.f0;

import m.f0.d.m_2;

final class PurchaseWaiter<T> implements f0<BillingPurchase> {
    final PurchaseProduct purchaseProduct;
    final String purchasedSku;

    PurchaseWaiter(PurchaseProduct purchaseProduct, String str) {
        this.purchaseProduct = purchaseProduct;
        this.purchasedSku = str;
    }

    @Override
    public final void a(d0<BillingPurchase> emitter) {
        m_2.c(emitter, "emitter");
        // The event subscription is handed to emitter.a. Events go to handlePurchaseEvent with the
        // expected sku, and stream errors are forwarded unchanged.
        emitter.a(this.purchaseProduct.purchaseEventObservable.subscribe(new PurchaseEventConsumer(this, emitter), new PurchaseErrorConsumer(emitter)));
    }
}
