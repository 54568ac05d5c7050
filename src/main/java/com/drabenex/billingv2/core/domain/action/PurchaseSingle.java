/*
 * Turns the purchase event stream of a PurchaseProduct into a Single of BillingPurchase for one
 * SKU. On subscription, events go to a PurchaseEventConsumer that wraps a PurchaseWaiter for that
 * SKU and holds the emitter. Stream errors go to ErrorConsumer, which fails the Single.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class PurchaseSingle implements SingleOnSubscribe<BillingPurchase> {
    final PurchaseProduct purchaseProduct;
    final String purchasedSku;

    @Override
    public final void subscribe(SingleEmitter<BillingPurchase> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // Each subscriber to the Single opens its own subscription to the shared event stream.
        this.purchaseProduct.purchaseEventObservable.subscribe(new PurchaseEventConsumer(new PurchaseWaiter<>(this.purchaseProduct, this.purchasedSku), emitter), new ErrorConsumer(emitter));
    }

    PurchaseSingle(PurchaseProduct purchaseProduct, String purchasedSku) {
        this.purchaseProduct = purchaseProduct;
        this.purchasedSku = purchasedSku;
    }
}
