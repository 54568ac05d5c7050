/*
 * Wraps one ProductsService call so callers can register a list of product identifiers through a
 * single action object. invoke rejects a null list, then hands it straight through and returns the
 * service's Completable unchanged.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.service.ProductsService;

import java.util.List;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProducts {
    private final ProductsService productsService;

    public RegisterProducts(ProductsService productsService) {
        Intrinsics.checkParameterIsNotNull(productsService, "productsService");
        this.productsService = productsService;
    }

    public final Completable invoke(List<String> products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        return productsService.registerProducts(products);
    }
}
