package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.service.ProductsService;

import k.a.c0;
import k.a.g0;

import m.f0.d.m_2;

public final class GetLocalizedPrice {

    private final ProductsService productsService;

    public GetLocalizedPrice(ProductsService productsService) {
        m_2.c(productsService, "productsService");
        this.productsService = productsService;
    }

    public final c0<String> invoke(final String str) {
        m_2.c(str, "productId");
        // The fallback source never emits a price. It always fails with UnknownProductException
        // carrying the product id.
        c0<String> price = this.productsService.getLocalizedPrice(str).N(unknownProductSource(str));
        m_2.b(price, "productsService.getLocal…rowsException(productId))");
        return price;
    }

    private final g0<String> unknownProductSource(String str) {
        return new LocalizedPriceFailure<>(str);
    }
}
