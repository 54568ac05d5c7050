/*
 * Predicate for findAllCredits that keeps products for which isACreditProduct holds; its shared
 * INSTANCE has no state.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class CreditProductFilter<T> implements Predicate<Product> {
    public static final CreditProductFilter INSTANCE = new CreditProductFilter<>();

    @Override
    public final boolean test(Product it) {
        // Throws on a null product before isACreditProduct is called.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isACreditProduct();
    }
}
