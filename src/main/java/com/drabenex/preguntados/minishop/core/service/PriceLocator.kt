/*
 * Gets a product's store price from the shop service, always passing the fixed "USD " argument.
 */
package com.drabenex.preguntados.minishop.core.service

import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.model.Product

class PriceLocator(private val shopService: ShopService) {

    fun getPrice(product: Product) = shopService.getStorePrice(product.productDto, "USD ")

}
