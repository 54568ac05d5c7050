/*
 * Rx mapping function that turns a found Product into its localized price string. The Object
 * overload casts and delegates, and INSTANCE is the single shared mapper.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ProductPriceMapper<T, R> implements Function {

    public static final ProductPriceMapper INSTANCE = new ProductPriceMapper();

    public final String apply(Product it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getLocalizedPrice();
    }

    @Override
    public Object apply(Object o) {
        return apply((Product) o);
    }
}
