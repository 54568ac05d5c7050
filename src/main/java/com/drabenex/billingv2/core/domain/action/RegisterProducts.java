package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.service.ProductsService;

import java.util.List;

import k.a.b;

import m.f0.d.m_2;

public final class RegisterProducts {
    private final ProductsService productsService;

    public RegisterProducts(ProductsService productsService) {
        m_2.c(productsService, "productsService");
        this.productsService = productsService;
    }

    /**
     * Hands the product list straight to ProductsService.registerProducts and returns its result
     * unchanged.
     */
    public final b invoke(List<String> products) {
        m_2.c(products, "products");
        return productsService.registerProducts(products);
    }
}
