/*
 * Predicate for findAllGems that keeps products for which isAGemProduct holds; its shared INSTANCE
 * has no state.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class GemProductFilter<T> implements Predicate<Product> {
    public static final GemProductFilter INSTANCE = new GemProductFilter<>();

    @Override
    public final boolean test(Product it) {
        // Throws on a null product before isAGemProduct is called.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isAGemProduct();
    }
}
