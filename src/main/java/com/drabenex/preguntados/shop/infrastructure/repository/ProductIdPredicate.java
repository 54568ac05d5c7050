/*
 * Matches products against the id held by the ProductsByIdMapper that created it, reading
 * mapper.productId on every test instead of copying it.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

final class ProductIdPredicate implements Predicate<Product> {
    final ProductsByIdMapper mapper;

    ProductIdPredicate(ProductsByIdMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final boolean test(Product it) {
        return it.isThisProduct(mapper.productId);
    }
}
