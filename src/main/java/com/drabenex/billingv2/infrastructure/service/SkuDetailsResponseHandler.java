/*
 * Bridges the asynchronous SKU details callback into a Single. On success it converts the returned
 * details into verified products and emits them. Otherwise it fails with
 * ProductsNotRegisteredException. The emitter is the one the querying Single handed over when it
 * was subscribed.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.drabenex.billingv2.core.domain.exception.register.ProductsNotRegisteredException;
import com.drabenex.billingv2.infrastructure.extensions.BillingExtensionsKt;

import java.util.List;

import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    final SingleEmitter emitter;

    @Override
    public final void onSkuDetailsResponse(BillingResult response, List<SkuDetails> details) {
        Intrinsics.checkExpressionValueIsNotNull(response, "response");
        // Every non-success result, whatever its code, maps to the same exception, so callers
        // cannot tell the causes apart.
        if (BillingExtensionsKt.hasSucceed(response)) {
            // On success the list must be non-null; an empty list still succeeds and emits an
            // empty product list.
            Intrinsics.checkExpressionValueIsNotNull(details, "details");
            this.emitter.onSuccess(StoreProductsServiceKt.toVerifiedProducts(details));
        } else {
            this.emitter.onError(new ProductsNotRegisteredException());
        }

    }

    SkuDetailsResponseHandler(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
