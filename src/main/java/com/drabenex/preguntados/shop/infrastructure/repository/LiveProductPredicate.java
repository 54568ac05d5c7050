/*
 * Singleton filter that accepts live and extended-live products alike; ProductsCache.findAllLives
 * passes INSTANCE to the shared price-ordered filter.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class LiveProductPredicate implements Predicate<Product> {
    public static final LiveProductPredicate INSTANCE = new LiveProductPredicate();

    @Override
    public final boolean test(Product it) {
        // A null product throws here, before the check.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isALiveOrExtendedLiveProduct();
    }

    LiveProductPredicate() {
    }
}
