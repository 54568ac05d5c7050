package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import d.c.a.m.g_2;

/**
 * Matches products whose isThisProduct accepts the id held by the creating mapper.
 */
final class ProductIdPredicate implements g_2<Product> {
    final ProductsByIdMapper mapper;

    ProductIdPredicate(ProductsByIdMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final boolean a(Product it) {
        return it.isThisProduct(mapper.productId);
    }
}
