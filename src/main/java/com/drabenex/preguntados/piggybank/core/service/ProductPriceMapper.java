/*
 * Stateless Rx mapper that pulls the price-with-currency string out of a ProductPrice.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.preguntados.shop.domain.model.ProductPrice;

import io.reactivex.functions.Function;

final class ProductPriceMapper implements Function<ProductPrice, String> {
    /**
     * Holding no state, one shared instance serves every price lookup.
     */
    public static final ProductPriceMapper INSTANCE = new ProductPriceMapper();

    ProductPriceMapper() {
    }

    @Override
    public final String apply(ProductPrice it) {
        return it.getPriceWithCurrency();
    }
}
