package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.shop.domain.model.Product;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Turns each Product in the price stream into its localized price string. Any other element fails
 * the cast in the untyped apply.
 */
final class ProductPriceMapper<T, R> implements n_2 {

    public static final ProductPriceMapper INSTANCE = new ProductPriceMapper();

    public final String apply(Product it) {
        m_2.c(it, "it");
        return it.getLocalizedPrice();
    }

    @Override
    public Object apply(Object o) {
        return apply((Product) o);
    }
}
