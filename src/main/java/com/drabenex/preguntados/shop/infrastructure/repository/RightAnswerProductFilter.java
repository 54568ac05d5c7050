/*
 * Predicate for findAllRightAnswers that keeps products for which isARightAnswerPowerUp holds; its
 * shared INSTANCE has no state.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class RightAnswerProductFilter<T> implements Predicate<Product> {
    public static final RightAnswerProductFilter INSTANCE = new RightAnswerProductFilter<>();

    @Override
    public final boolean test(Product it) {
        // Throws on a null product before the check is called.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isARightAnswerPowerUp();
    }
}
