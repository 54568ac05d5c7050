/*
 * Singleton filter that accepts a product only when it reports itself as a credit product;
 * ProductsCache.findAllCredits passes INSTANCE to the shared price-ordered filter.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class CreditProductPredicate implements Predicate<Product> {
    public static final CreditProductPredicate INSTANCE = new CreditProductPredicate();

    @Override
    public final boolean test(Product it) {
        // A null product throws here, before the check.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isACreditProduct();
    }

    CreditProductPredicate() {
    }
}
