/*
 * Builds the fallback price text: the product price rounded to two decimals in the device's
 * default locale, appended directly after the prefix, e.g. "R$" and 2.5 give "R$2.50".
 */
package com.drabenex.preguntados.shop;

import com.drabenex.gamescommon.shop.dto.ProductDTO;

import java.util.Arrays;
import java.util.Locale;

public final class BillingShopServiceKt {

    private static final String PriceFormat = "%.2f";

    static final String formatPrice(ProductDTO product, String currencyPrefix) {
        Locale locale = Locale.getDefault();
        Object[] args = new Object[]{product.getPrice()};
        String formattedPrice = String.format(locale, "%.2f", Arrays.copyOf(args, args.length));
        return currencyPrefix + formattedPrice;
    }
}
