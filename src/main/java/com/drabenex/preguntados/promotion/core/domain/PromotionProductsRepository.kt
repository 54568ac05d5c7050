/*
 * Contract for saving a product under an id and finding it by product id.
 */
package com.drabenex.preguntados.promotion.core.domain

import c1.e_2
import com.drabenex.preguntados.shop.domain.model.Product

interface PromotionProductsRepository {

    fun find(productId: String): e_2<Product>

    fun save(marketId: String, product: Product)

}
