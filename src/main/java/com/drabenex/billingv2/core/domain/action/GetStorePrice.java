/*
 * Looks up a product's store price model through ProductsService and turns an unknown product into
 * an error.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.billingv2.core.domain.service.ProductsService;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

public final class GetStorePrice {

    private final ProductsService productsService;

    public GetStorePrice(ProductsService productsService) {
        Intrinsics.checkParameterIsNotNull(productsService, "productsService");
        this.productsService = productsService;
    }

    public final Single<ProductPrice> invoke(final String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // An empty Maybe from the service switches to StorePriceFailure, so the Single ends with a
        // ProductPrice or with an UnknownProductException that carries the requested id. Errors
        // from the service pass through unchanged.
        Single<ProductPrice> price = this.productsService.getStorePrice(productId).switchIfEmpty(unknownStoreProductSource(productId));
        Intrinsics.checkExpressionValueIsNotNull(price, "productsService.getStore…rowsException(productId))");
        return price;
    }

    private final SingleSource<ProductPrice> unknownStoreProductSource(String productId) {
        return new StorePriceFailure<>(productId);
    }
}
