package com.drabenex.preguntados.shop;

import com.drabenex.gamescommon.shop.dto.ProductDTO;

import io.reactivex.functions.Function;

// Formats the product's own price when the billing library fails to provide a localized one.
final
class PriceFallback implements Function<Throwable, String> {

    PriceFallback(ProductDTO product, String currencyPrefix) {
        this.product = product;
        this.currencyPrefix = currencyPrefix;
    }

    /**
     * The error itself is ignored. Every failure, whatever its type, yields the same fallback
     * string.
     */
    @Override
    public final String apply(Throwable it) {
        return BillingShopServiceKt.formatPrice(product, currencyPrefix);
    }

    final
    String currencyPrefix;

    final
    ProductDTO product;
}
