/*
 * Wires a PiggyBankProductService from pieces of the shop module: an in-memory products cache, a
 * buy service, and a price locator backed by the shop service.
 */
package com.drabenex.preguntados.piggybank;

import com.drabenex.preguntados.piggybank.core.service.PiggyBankProductService;
import com.drabenex.preguntados.piggybank.core.service.PriceLocator;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductsCache;

public final class PiggyBankFactory {
    /**
     * Nothing is stored in the factory, so each call constructs a new PiggyBankProductService and
     * PriceLocator.
     */
    public static final PiggyBankProductService createPiggyBankProductService() {
        ProductsCache productsCache = ProductRepositoryInstanceProvider.createInMemoryProducts();
        BuyProductService buyProductService = ShopActionsInstanceProvider.createBuyProductService();
        ShopService shopService = ShopProvider.provide();
        PriceLocator priceLocator = new PriceLocator(shopService);
        return new PiggyBankProductService(productsCache, buyProductService, priceLocator);
    }

    /**
     * The factory method is static, so this singleton is not needed to use the factory.
     */
    public static final PiggyBankFactory INSTANCE = new PiggyBankFactory();

    private PiggyBankFactory() {
    }
}
