/*
 * RxJava function used as the flatMapIterable selector in MiniShopService; it returns each
 * incoming product list as is, so its elements are emitted one by one.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.shop.domain.model.Product;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ProductListMapper<T, R> implements Function {

    /**
     * The mapper keeps no state, so this one shared instance serves every call.
     */
    public static final ProductListMapper INSTANCE = new ProductListMapper();

    public final List<Product> toProductList(List<? extends Product> list) {
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        return (List<Product>) list;
    }


    @Override
    public Object apply(Object o) {
        return toProductList((List) o);
    }
}
