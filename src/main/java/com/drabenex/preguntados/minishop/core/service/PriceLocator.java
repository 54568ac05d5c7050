/*
 * Asks the ShopService for a product's price in two forms, a localized string and a store
 * ProductPrice. Both calls pass the product's ProductDto and the fixed "USD " argument, trailing
 * space included.
 */
package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PriceLocator {
    private final ShopService shopService;

    public PriceLocator(ShopService shopService) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        this.shopService = shopService;
    }

    public final Single<String> localize(Product product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        ShopService shopService = this.shopService;
        ProductDTO productDto = product.getProductDto();
        Intrinsics.checkExpressionValueIsNotNull(productDto, "product.productDto");
        // Unlike getPrice, localize checks the DTO first and throws on null instead of handing it
        // to ShopService.
        return shopService.getLocalizedPrice(productDto, "USD ");
    }

    /**
     * The store price of the product, asked with the same "USD " argument.
     */
    public final Single<ProductPrice> getPrice(Product product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        return shopService.getStorePrice(product.getProductDto(), "USD ");
    }
}
