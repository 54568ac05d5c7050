/*
 * Maps a string to a ShopProduct for one product captured at construction, combining its
 * productId, its price as a float and that string.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;
import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ShopProductMapper<T, R> implements Function {
    final Product product;

    ShopProductMapper(Product product) {
        this.product = product;
    }

    /**
     * Throws if the string, the product id or the price is null; for example id p1, price 2.5 and
     * string s give ShopProduct(p1, 2.5f, s).
     */
    public final ShopProduct apply(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        String productId = this.product.getProductId();
        Intrinsics.checkExpressionValueIsNotNull(productId, "product.productId");
        Float price = this.product.getPrice();
        Intrinsics.checkExpressionValueIsNotNull(price, "product.price");
        return new ShopProduct(productId, price.floatValue(), it);
    }

    @Override
    public Object apply(Object o) {
        return apply((String) o);
    }
}
