/*
 * Turns backend ProductDTOs into Product objects, taking the id from the current marketplace and
 * pro-version flag and the price text from ShopService.
 */
package com.drabenex.preguntados.shop.infrastructure.repository

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.flavorfeatures.ApplicationVersion
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.model.Product

private const val SHOP_CURRENCY_PREFIX = "USD "

class ShopProductMapper(
    private val service: ShopService,
    private val marketPlaceProvider: () -> String,
    private val applicationVersion: ApplicationVersion
) {

    /**
     * Both providers are read on every call, so a change of marketplace or version affects later
     * mappings.
     */
    fun toProduct(dto: ProductDTO): Product {
        return Product(
            id = dto.getProductId(marketPlaceProvider(), applicationVersion.isProVersion()),
            backendProduct = dto,
            price = priceWithCurrencyOf(dto)
        )
    }

    /**
     * Keeps input order; empty input gives an empty list.
     */
    internal fun toProducts(products: List<ProductDTO>): List<Product> {
        return products.map { toProduct(it) }.toList()
    }

    private fun priceWithCurrencyOf(product: ProductDTO) =
        service.getStorePrice(product, SHOP_CURRENCY_PREFIX).e().priceWithCurrency

}
