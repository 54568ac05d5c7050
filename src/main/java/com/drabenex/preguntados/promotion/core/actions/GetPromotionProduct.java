/*
 * Looks up a single promotion product by its id through a PromotionProductsRepository, returning
 * an Optional that the repository fills with whatever was saved under that id.
 */
package com.drabenex.preguntados.promotion.core.actions;

import com.drabenex.preguntados.promotion.core.domain.PromotionProductsRepository;
import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class GetPromotionProduct {

    private final PromotionProductsRepository repository;

    public GetPromotionProduct(PromotionProductsRepository repository) {
        // Fails fast with an exception when given a null repository, so invoke never dereferences
        // null.
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Optional<Product> invoke(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        return this.repository.find(productId);
    }
}
