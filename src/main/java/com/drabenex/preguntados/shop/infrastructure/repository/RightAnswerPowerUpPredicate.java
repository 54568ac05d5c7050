package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton filter that accepts a product only when it reports itself as a right-answer power-up;
 * ProductsCache.findAllRightAnswers passes INSTANCE to the shared price-ordered filter.
 */
final class RightAnswerPowerUpPredicate implements Predicate<Product> {
    public static final RightAnswerPowerUpPredicate INSTANCE = new RightAnswerPowerUpPredicate();

    @Override
    public final boolean test(Product it) {
        // A null product throws here, before the check.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isARightAnswerPowerUp();
    }

    RightAnswerPowerUpPredicate() {
    }
}
