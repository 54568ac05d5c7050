/*
 * Builds a new MiniShopProductService on each call, from the product repository, a PriceLocator
 * that wraps the shop service, and a buy-product service, all taken from their providers.
 */
package com.drabenex.preguntados.minishop

import com.drabenex.preguntados.minishop.core.service.PriceLocator
import com.drabenex.preguntados.minishop.infrastructure.service.MiniShopProductService
import com.drabenex.preguntados.shop.ShopProvider
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider

object MiniShopFactory {

    @JvmStatic
    fun createMiniShopService(): MiniShopProductService {
        val products = ProductRepositoryInstanceProvider.provide()
        val shopService = ShopProvider.provide()
        // Every price this locator looks up passes the fixed "USD " argument to the shop service.
        val priceLocator = PriceLocator(shopService)
        val buyProductService = ShopActionsInstanceProvider.createBuyProductService()

        return MiniShopProductService(products, priceLocator, buyProductService)
    }
}
