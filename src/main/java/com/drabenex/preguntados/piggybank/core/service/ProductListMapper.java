/*
 * Identity mapper for flatMapIterable: apply returns the list it receives, so each product in it
 * is then emitted on its own.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.preguntados.shop.domain.model.Product;

import java.util.List;

import io.reactivex.functions.Function;

final class ProductListMapper implements Function<List<? extends Product>, List<? extends Product>> {
    public static final ProductListMapper INSTANCE = new ProductListMapper();

    ProductListMapper() {
    }

    @SuppressWarnings("unchecked")
    public final List<Product> asProductList(List<? extends Product> it) {
        return (List<Product>) it;
    }

    @Override
    public final List<? extends Product> apply(List<? extends Product> it) {
        return it;
    }

}
