/*
 * Maps a shop Product to its localized price string, for use as an RxJava mapping step; the single
 * stateless INSTANCE can be shared.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class LocalizedPriceMapper<T, R> implements Function {

    public static final LocalizedPriceMapper INSTANCE = new LocalizedPriceMapper();

    public final String apply(Product it) {
        // A null product is rejected here with an exception.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getLocalizedPrice();
    }

    @Override
    public Object apply(Object o) {
        return apply((Product) o);
    }
}
