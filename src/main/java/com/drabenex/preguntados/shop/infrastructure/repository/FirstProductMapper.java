/*
 * Reduces a product list to its first element; ProductsCache.find applies it after
 * ProductsByIdMapper has narrowed the list to matching ids.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class FirstProductMapper implements Function {
    public static final FirstProductMapper INSTANCE = new FirstProductMapper();

    public final Product apply(List<Product> products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        // An empty list makes get(0) throw IndexOutOfBoundsException, which Rx's map delivers as
        // an error on the stream.
        return products.get(0);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }

    FirstProductMapper() {
    }
}
