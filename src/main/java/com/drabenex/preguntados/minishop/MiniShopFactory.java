/*
 * Builds a MiniShopService from three collaborators: the product repository from
 * ProductRepositoryInstanceProvider, a PriceLocator wrapping the ShopService from ShopProvider,
 * and a BuyProductService from ShopActionsInstanceProvider. Each call to createMiniShopService
 * constructs a new PriceLocator and a new MiniShopService.
 */
package com.drabenex.preguntados.minishop;

import com.drabenex.preguntados.minishop.core.service.PriceLocator;
import com.drabenex.preguntados.minishop.infrastructure.service.MiniShopService;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;

import kotlin.jvm.internal.Intrinsics;

public final class MiniShopFactory {
    public static final MiniShopFactory INSTANCE = new MiniShopFactory();

    private MiniShopFactory() {
    }

    public static final MiniShopService createMiniShopService() {
        Products productsRepository = ProductRepositoryInstanceProvider.provide();
        // Throws if the provider returned null, before ShopProvider or the buy service is asked
        // for anything.
        Intrinsics.checkExpressionValueIsNotNull(productsRepository, "ProductRepositoryInstanceProvider.provide()");
        ShopService shopService = ShopProvider.provide();
        PriceLocator priceLocator = new PriceLocator(shopService);
        BuyProductService buyProductService = ShopActionsInstanceProvider.createBuyProductService();
        // A null buy service also throws here, so a MiniShopService is never built with a null
        // repository or buy service.
        Intrinsics.checkExpressionValueIsNotNull(buyProductService, "ShopActionsInstanceProvi…createBuyProductService()");
        return new MiniShopService(productsRepository, priceLocator, buyProductService);
    }
}
