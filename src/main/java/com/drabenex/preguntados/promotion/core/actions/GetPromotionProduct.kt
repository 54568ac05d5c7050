/*
 * Looks up one promotion product by its product id in the repository and returns the repository's
 * result unchanged.
 */
package com.drabenex.preguntados.promotion.core.actions

import c1.e_2
import com.drabenex.preguntados.promotion.core.domain.PromotionProductsRepository
import com.drabenex.preguntados.shop.domain.model.Product

class GetPromotionProduct(private val repository: PromotionProductsRepository) {

    operator fun invoke(productId: String): e_2<Product> {
        return repository.find(productId)
    }

}
