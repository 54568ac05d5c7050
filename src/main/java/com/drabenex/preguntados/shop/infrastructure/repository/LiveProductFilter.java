/*
 * Predicate for findAllLives that keeps products for which isALiveOrExtendedLiveProduct holds; its
 * shared INSTANCE has no state.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class LiveProductFilter<T> implements Predicate<Product> {
    public static final LiveProductFilter INSTANCE = new LiveProductFilter<>();

    @Override
    public final boolean test(Product it) {
        // Throws on a null product before the check runs.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isALiveOrExtendedLiveProduct();
    }
}
