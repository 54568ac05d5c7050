package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import d.c.a.m.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects credit products for findAllCredits. One shared stateless instance serves every call.
 */
final class CreditProductPredicate implements g_2<Product> {
    public static final CreditProductPredicate INSTANCE = new CreditProductPredicate();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isACreditProduct();
    }

    CreditProductPredicate() {
    }
}
