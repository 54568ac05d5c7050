/*
 * Kotlin one-argument function that turns a product into a Single of its piggy bank form. It first
 * fetches the localized price, then wraps that price with the product's id.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.piggybank.core.domain.PiggyBankProduct;
import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProductLocalizer extends Lambda<Single<PiggyBankProduct>> implements Function1<Product, Single<PiggyBankProduct>> {
    private final PriceLocator priceLocator;

    ProductLocalizer(PriceLocator priceLocator) {
        // Lambda's constructor takes the function's arity, which is 1 for invoke(Product).
        super(1);
        this.priceLocator = priceLocator;
    }

    @Override
    public final Single<PiggyBankProduct> invoke(Product product) {
        // A new factory on each call binds the mapped price to this product.
        return priceLocator.localize(product).map(new PiggyBankProductFactory(product));
    }
}
