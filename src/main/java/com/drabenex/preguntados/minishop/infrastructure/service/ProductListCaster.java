/*
 * RxJava mapper that returns the incoming list unchanged, seen as a list of products; the shared
 * INSTANCE holds no state.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ProductListCaster<T, R> implements Function {
    public static final ProductListCaster INSTANCE = new ProductListCaster();

    ProductListCaster() {
    }

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        // Only the cast to List and the null check take effect; element types are not checked and
        // the same list is returned.
        castProducts(list);
        return list;
    }

    public final List<Product> castProducts(List<Product> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it;
    }
}
