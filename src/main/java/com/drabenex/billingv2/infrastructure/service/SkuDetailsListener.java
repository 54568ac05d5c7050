/*
 * Completes the Single started by SkuDetailsSingle when the billing client answers a SKU details
 * query: a successful result becomes verified products built from the returned details and the
 * parent's requested products, anything else becomes an error.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.drabenex.billingv2.core.domain.exception.register.ProductsNotRegisteredException;
import com.drabenex.billingv2.infrastructure.extensions.BillingExtensionsKt;
import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import io.reactivex.SingleEmitter;

import java.util.List;

final class SkuDetailsListener implements SkuDetailsResponseListener {
    private final SkuDetailsSingle parent;
    private final SingleEmitter<List<VerifiedProduct>> emitter;

    SkuDetailsListener(SkuDetailsSingle parent, SingleEmitter<List<VerifiedProduct>> emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult response, List<SkuDetails> details) {
        if (BillingExtensionsKt.hasSucceed(response)) {
            emitter.onSuccess(StoreProductsServiceKt.toVerifiedProducts(details, parent.products));
        } else {
            // Every non-success response, whatever its code, becomes
            // ProductsNotRegisteredException, so the BillingResult details are not passed on.
            emitter.onError(new ProductsNotRegisteredException());
        }
    }
}
