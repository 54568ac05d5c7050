package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import d.c.a.m.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects featured products for findAllFeatures. One shared stateless instance serves every call.
 */
final class FeaturedProductPredicate implements g_2<Product> {
    public static final FeaturedProductPredicate INSTANCE = new FeaturedProductPredicate();

    @Override
    public final boolean a(Product it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isAFeaturedProduct();
    }

    FeaturedProductPredicate() {
    }
}
