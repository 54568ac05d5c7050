package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.event.PurchaseEvent;

import k.a.d0;
import k.a.l0.f_2;

import m.f0.d.m_2;

/**
 * Sends every purchase event, whatever its state, to handlePurchaseEvent with the sku this waiter
 * expects.
 */
final class PurchaseEventConsumer<T> implements f_2<PurchaseEvent> {
    final d0 emitter;

    final PurchaseWaiter waiter;

    PurchaseEventConsumer(PurchaseWaiter purchaseWaiter, d0 emitter) {
        this.waiter = purchaseWaiter;
        this.emitter = emitter;
    }

    @Override
    public final void accept(PurchaseEvent purchaseEvent) {
        PurchaseWaiter currentWaiter = this.waiter;
        PurchaseProduct purchaseProduct = currentWaiter.purchaseProduct;
        d0 currentEmitter = this.emitter;
        m_2.b(currentEmitter, "emitter");
        m_2.b(purchaseEvent, "event");
        purchaseProduct.handlePurchaseEvent(currentEmitter, purchaseEvent, currentWaiter.purchasedSku);
    }
}
