/*
 * Keeps promotion products in a HashMap keyed by id for the life of this object; save adds or
 * replaces an entry, and find wraps the lookup in an Optional.
 */
package com.drabenex.preguntados.promotion.core.domain;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class InMemoryPromotionProductsRepository implements PromotionProductsRepository {

    private HashMap<String, Product> products = new HashMap<String, Product>();

    @Override
    public Optional<Product> find(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // ofNullable turns a key with no entry into an empty Optional instead of failing.
        Optional<Product> of = Optional.ofNullable(this.products.get(productId));
        Intrinsics.checkExpressionValueIsNotNull(of, "Optional.of(products[productId])");
        return of;
    }

    @Override
    public void save(String marketId, Product product) {
        Intrinsics.checkParameterIsNotNull(marketId, "marketId");
        Intrinsics.checkParameterIsNotNull(product, "product");
        // put overwrites any product already stored under the same key.
        this.products.put(marketId, product);
    }
}
