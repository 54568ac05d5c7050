package com.drabenex.preguntados.promotion.core.domain;

import com.drabenex.preguntados.shop.domain.model.Product;

import d.c.a.Optional;

import g.f0.d.Intrinsics;

import java.util.HashMap;

/**
 * Keeps products in a plain map for as long as this instance lives; nothing is persisted.
 */
public final class InMemoryPromotionProductsRepository implements PromotionProductsRepository {

    private HashMap<String, Product> products = new HashMap<String, Product>();

    @Override
    public Optional<Product> find(String productId) {
        Intrinsics.b(productId, "productId");
        // get yields null for an id that was never saved, and that null is what gets wrapped.
        Optional<Product> of = Optional.b(this.products.get(productId));
        Intrinsics.a(of, "Optional.of(products[productId])");
        return of;
    }

    @Override
    public void save(String marketId, Product product) {
        Intrinsics.b(marketId, "marketId");
        Intrinsics.b(product, "product");
        // Saving under an existing key replaces the earlier product.
        this.products.put(marketId, product);
    }
}
