package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import kotlin.jvm.internal.Intrinsics;

/**
 * Matches piggy bank products. The shared stateless instance is used by findAllPiggyBanks.
 */
final class PiggyBankProductFilter<T> implements d.c.a.m.g_2<Product> {
    public static final PiggyBankProductFilter INSTANCE = new PiggyBankProductFilter<>();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isAPiggyBankProduct();
    }
}
