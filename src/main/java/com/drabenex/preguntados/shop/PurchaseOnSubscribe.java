/*
 * Starts one purchase per subscription on the shop manager service, reporting through a fresh
 * PurchaseBillingListener bound to that subscriber's emitter.
 */
package com.drabenex.preguntados.shop;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class PurchaseOnSubscribe implements CompletableOnSubscribe {

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        // Registered first so callbacks raised by the support check or the purchase request find a
        // listener.
        service.shopService.registerListener(new PurchaseBillingListener(this, emitter));
        service.shopService.checkBillingSupported();
        service.shopService.purchaseProduct(productId);
    }

    PurchaseOnSubscribe(ShopManagerService outer, String productId) {
        super();
        service = outer;
        this.productId = productId;

    }

    final ShopManagerService service;
    final String productId;

}
