/*
 * Converts a verified product's store details into a ProductPrice that holds the numeric amount,
 * the formatted price text and the currency code.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.SkuDetails;
import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ProductPriceMapper<T, R> implements Function {
    public final ProductPrice apply(VerifiedProduct it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        SkuDetails details = it.getDetails();
        // The amount is derived from micros, e.g. 1990000 micros gives 1.99.
        float amount = StoreProductsServiceKt.toPriceAmount(details);
        String price = details.getPrice();
        // If either string is null, the check throws inside map, which turns the Maybe into an
        // error instead of yielding a partial price.
        Intrinsics.checkExpressionValueIsNotNull(price, "price");
        String currencyCode = details.getPriceCurrencyCode();
        Intrinsics.checkExpressionValueIsNotNull(currencyCode, "priceCurrencyCode");
        return new ProductPrice(amount, price, currencyCode);
    }

    @Override
    public Object apply(Object product) {
        return apply((VerifiedProduct) product);
    }

    public static final ProductPriceMapper INSTANCE = new ProductPriceMapper<>();
}
