/*
 * Looks up a product's localized price text through ProductsService and turns an unknown product
 * into an error.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.service.ProductsService;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

public final class GetLocalizedPrice {

    private final ProductsService productsService;

    public GetLocalizedPrice(ProductsService productsService) {
        Intrinsics.checkParameterIsNotNull(productsService, "productsService");
        this.productsService = productsService;
    }

    public final Single<String> invoke(final String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // When the service's Maybe completes empty, switchIfEmpty subscribes to
        // LocalizedPriceFailure. The Single therefore ends with either the price or an
        // UnknownProductException that names the id.
        Single<String> price = this.productsService.getLocalizedPrice(productId).switchIfEmpty(unknownProductSource(productId));
        Intrinsics.checkExpressionValueIsNotNull(price, "productsService.getLocal…rowsException(productId))");
        return price;
    }

    private final SingleSource<String> unknownProductSource(String productId) {
        return new LocalizedPriceFailure<>(productId);
    }
}
