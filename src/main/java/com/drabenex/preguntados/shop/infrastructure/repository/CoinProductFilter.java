package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import kotlin.jvm.internal.Intrinsics;

/**
 * Matches coin products. The shared stateless instance is used by findAllCoins.
 */
final class CoinProductFilter<T> implements d.c.a.m.g_2<Product> {
    public static final CoinProductFilter INSTANCE = new CoinProductFilter<>();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isACoinProduct();
    }
}
