/*
 * Stores each given product in the repository under its own productId. With the in-memory
 * repository, a later product with the same id replaces the earlier one. An empty list stores
 * nothing.
 */
package com.drabenex.preguntados.promotion.core.actions

import com.drabenex.preguntados.promotion.core.domain.PromotionProductsRepository
import com.drabenex.preguntados.shop.domain.model.Product

class LoadPromotionProduct(private val repository: PromotionProductsRepository) {

    operator fun invoke(products: List<Product>) {
        products.forEach { product ->
            repository.save(getProductIdFrom(product), product)
        }
    }

    private fun getProductIdFrom(product: Product): String = product.productId
}
