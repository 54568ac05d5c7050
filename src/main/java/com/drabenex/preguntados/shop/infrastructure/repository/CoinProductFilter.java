/*
 * Predicate for findAllCoins that keeps products for which isACoinProduct holds; its shared
 * INSTANCE has no state.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class CoinProductFilter<T> implements Predicate<Product> {
    public static final CoinProductFilter INSTANCE = new CoinProductFilter<>();

    @Override
    public final boolean test(Product it) {
        // Throws on a null product before isACoinProduct is called.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isACoinProduct();
    }
}
