package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import kotlin.jvm.internal.Intrinsics;

/**
 * Matches gem products. The shared stateless instance is used by findAllGems.
 */
final class GemProductFilter<T> implements d.c.a.m.g_2<Product> {
    public static final GemProductFilter INSTANCE = new GemProductFilter<>();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isAGemProduct();
    }
}
