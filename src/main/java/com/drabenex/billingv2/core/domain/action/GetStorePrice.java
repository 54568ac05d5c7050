package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.billingv2.core.domain.service.ProductsService;

import k.a.c0;
import k.a.g0;

import m.f0.d.m_2;

public final class GetStorePrice {

    private final ProductsService productsService;

    public GetStorePrice(ProductsService productsService) {
        m_2.c(productsService, "productsService");
        this.productsService = productsService;
    }

    public final c0<ProductPrice> invoke(final String str) {
        m_2.c(str, "productId");
        // The fallback always fails with UnknownProductException for this product id, never with a
        // price.
        c0<ProductPrice> price = this.productsService.getStorePrice(str).N(unknownStoreProductSource(str));
        m_2.b(price, "productsService.getStore…rowsException(productId))");
        return price;
    }

    private final g0<ProductPrice> unknownStoreProductSource(String str) {
        return new StorePriceFailure<>(str);
    }
}
