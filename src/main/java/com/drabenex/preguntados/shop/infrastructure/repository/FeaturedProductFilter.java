/*
 * Predicate for findAllFeatures that keeps featured products unless they are also packs; its
 * shared INSTANCE has no state.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class FeaturedProductFilter<T> implements Predicate<Product> {
    public static final FeaturedProductFilter INSTANCE = new FeaturedProductFilter<>();

    @Override
    public final boolean test(Product product) {
        Intrinsics.checkExpressionValueIsNotNull(product, "product");
        boolean matches;
        // For example, a featured pack gives false, a featured non-pack gives true, and any
        // product that is not featured gives false.
        if(product.isAFeaturedProduct() && !product.isAPack()) {
            matches = true;
        } else {
            matches = false;
        }

        return matches;
    }
}
