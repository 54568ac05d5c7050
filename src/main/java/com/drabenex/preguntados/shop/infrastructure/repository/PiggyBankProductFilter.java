/*
 * Predicate for findAllPiggyBanks that keeps products for which isAPiggyBankProduct holds; its
 * shared INSTANCE has no state.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class PiggyBankProductFilter<T> implements Predicate<Product> {
    public static final PiggyBankProductFilter INSTANCE = new PiggyBankProductFilter<>();

    @Override
    public final boolean test(Product it) {
        // Throws on a null product before isAPiggyBankProduct is called.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isAPiggyBankProduct();
    }
}
