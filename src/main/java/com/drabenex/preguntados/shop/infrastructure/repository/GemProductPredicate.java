package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import d.c.a.m.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects gem products for findAllGems. One shared stateless instance serves every call.
 */
final class GemProductPredicate implements g_2<Product> {
    public static final GemProductPredicate INSTANCE = new GemProductPredicate();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isAGemProduct();
    }

    GemProductPredicate() {
    }
}
