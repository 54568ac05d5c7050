/*
 * Stores a list of products into a PromotionProductsRepository, keying each one by its own product
 * id so a later lookup by that same id finds it.
 */
package com.drabenex.preguntados.promotion.core.actions;

import com.drabenex.preguntados.promotion.core.domain.PromotionProductsRepository;
import com.drabenex.preguntados.shop.domain.model.Product;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoadPromotionProduct {

    private final PromotionProductsRepository repository;

    public LoadPromotionProduct(PromotionProductsRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    private final String getProductIdFrom(Product product) {
        String productId = product.getProductId();
        // Throws if a product has a null id, so nothing is saved under a null key.
        Intrinsics.checkExpressionValueIsNotNull(productId, "product.productId");
        return productId;
    }

    public final void invoke(List<? extends Product> products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        for (Product product : products) {
            // With the in-memory repository, a repeated id keeps only the last product with that
            // id in the list.
            this.repository.save(this.getProductIdFrom(product), product);
        }
    }
}
