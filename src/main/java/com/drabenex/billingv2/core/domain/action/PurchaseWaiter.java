/*
 * Subscription logic for the Single that waits for a purchase result. It listens on the product's
 * purchase event stream and routes both events and stream errors to the emitter.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class PurchaseWaiter<T> implements SingleOnSubscribe<BillingPurchase> {
    final PurchaseProduct purchaseProduct;
    final String purchasedSku;

    PurchaseWaiter(PurchaseProduct purchaseProduct, String str) {
        this.purchaseProduct = purchaseProduct;
        this.purchasedSku = str;
    }

    @Override
    public final void subscribe(SingleEmitter<BillingPurchase> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // The event subscription is set as the emitter's disposable, so listening stops when the
        // Single is disposed or ends.
        emitter.setDisposable(this.purchaseProduct.purchaseEventObservable.subscribe(new PurchaseEventConsumer(this, emitter), new PurchaseErrorConsumer(emitter)));
    }
}
