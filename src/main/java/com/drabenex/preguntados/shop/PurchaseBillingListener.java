/*
 * Turns billing callbacks into the result of a single purchase Completable: success completes it,
 * while verification failures, unsupported billing and purchase errors each become their own
 * exception, wrapping the original exception or ProductBillingResult where one is given.
 * PurchaseOnSubscribe creates one per subscription.
 */
package com.drabenex.preguntados.shop;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException;
import com.drabenex.preguntados.shop.domain.model.exception.BillingUnsupportedException;
import com.drabenex.preguntados.shop.domain.model.exception.PurchaseErrorException;

import io.reactivex.CompletableEmitter;

// Completes the purchase emitter on the first billing callback and stops listening.
public final class PurchaseBillingListener implements IBillingListener {

    /**
     * outer gives access to the shop manager service that holds the listener; emitter belongs to
     * the subscriber of this one purchase.
     */
    PurchaseBillingListener(PurchaseOnSubscribe outer, CompletableEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public void onApiVerificationException(Exception exception) {
        // Unregistering before signalling means a later billing callback cannot reach this emitter
        // after it has already terminated.
        outer.service.shopService.unRegisterListener(this);
        emitter.onError(new ApiPurchaseVerificationException(exception));
    }

    @Override
    public void onBillingUnsupported() {
        outer.service.shopService.unRegisterListener(this);
        emitter.onError(new BillingUnsupportedException());
    }

    @Override
    public void onPurchaseError(ProductBillingResult productBillingResult) {
        outer.service.shopService.unRegisterListener(this);
        emitter.onError(new PurchaseErrorException(productBillingResult));
    }

    @Override
    public void onPurchaseSucceeded(String productId) {
        outer.service.shopService.unRegisterListener(this);
        emitter.onComplete();
    }

    final PurchaseOnSubscribe outer;
    final CompletableEmitter emitter;

}
