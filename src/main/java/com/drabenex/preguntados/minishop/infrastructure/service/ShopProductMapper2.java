/*
 * RxJava mapping function bound to one product that merges it with a store price into a
 * ShopProduct. The id and the product's own price come from the captured Product. The store price
 * and the formatted price with currency come from the emitted ProductPrice.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ShopProductMapper2<T, R> implements Function {

    final Product product;

    ShopProductMapper2(Product product) {
        this.product = product;
    }

    public final ShopProduct apply(ProductPrice storePrice) {
        Intrinsics.checkParameterIsNotNull(storePrice, "storePrice");
        String productId = product.getProductId();
        Intrinsics.checkExpressionValueIsNotNull(productId, "product.productId");
        Float price = product.getPrice();
        Intrinsics.checkExpressionValueIsNotNull(price, "product.price");
        // A product without a price fails the check above, so the price lookup Single errors
        // instead of emitting a ShopProduct.
        float floatValue = price;
        float storePriceValue = storePrice.getPrice();
        String priceWithCurrency = storePrice.getPriceWithCurrency();
        return new ShopProduct(productId, floatValue, storePriceValue, priceWithCurrency);
    }

    /**
     * Untyped entry point that Rx calls; it casts to ProductPrice and forwards to the typed apply,
     * so any other input type throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return this.apply((ProductPrice) o);
    }
}
