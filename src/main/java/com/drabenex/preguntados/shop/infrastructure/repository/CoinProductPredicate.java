package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import d.c.a.m.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects coin products for findAllCoins. One shared stateless instance serves every call.
 */
final class CoinProductPredicate implements g_2<Product> {
    public static final CoinProductPredicate INSTANCE = new CoinProductPredicate();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isACoinProduct();
    }

    CoinProductPredicate() {
    }
}
