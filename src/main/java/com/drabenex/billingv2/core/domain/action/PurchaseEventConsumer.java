/*
 * Receives each purchase event for a waiting purchase. It passes the event, together with that
 * wait's emitter and expected SKU, to PurchaseProduct.handlePurchaseEvent, which decides whether
 * the Single succeeds or fails.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.event.PurchaseEvent;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class PurchaseEventConsumer<T> implements Consumer<PurchaseEvent> {
    final SingleEmitter emitter;

    final PurchaseWaiter waiter;

    PurchaseEventConsumer(PurchaseWaiter purchaseWaiter, SingleEmitter emitter) {
        this.waiter = purchaseWaiter;
        this.emitter = emitter;
    }

    @Override
    public final void accept(PurchaseEvent purchaseEvent) {
        PurchaseWaiter currentWaiter = this.waiter;
        PurchaseProduct purchaseProduct = currentWaiter.purchaseProduct;
        SingleEmitter currentEmitter = this.emitter;
        Intrinsics.checkExpressionValueIsNotNull(currentEmitter, "emitter");
        Intrinsics.checkExpressionValueIsNotNull(purchaseEvent, "event");
        // The SKU comes from the PurchaseWaiter, so each event is checked against the product this
        // wait was created for.
        purchaseProduct.handlePurchaseEvent(currentEmitter, purchaseEvent, currentWaiter.purchasedSku);
    }
}
