/*
 * Narrows an emitted product list to the products whose id matches productId, using the cache's
 * ShopProductsFilter with a ProductIdPredicate built from this mapper.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ProductsByIdMapper implements Function {
    final ProductsCache cache;
    final String productId;

    public final List<Product> apply(List<? extends Product> products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        return cache.productFilter.productsByFilter((List<Product>) products, new ProductIdPredicate(this));
    }

    @Override
    public Object apply(Object o) {
        // Untyped Rx entry point: it casts the emitted value to a List and delegates to the typed
        // overload.
        return apply((List) o);
    }

    ProductsByIdMapper(ProductsCache cache, String productId) {
        this.cache = cache;
        this.productId = productId;
    }
}
