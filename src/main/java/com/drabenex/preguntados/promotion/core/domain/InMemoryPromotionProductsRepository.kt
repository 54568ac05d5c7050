/*
 * Keeps products in a HashMap keyed by the id passed to save. Saving again under an existing id
 * replaces the earlier product.
 */
package com.drabenex.preguntados.promotion.core.domain

import c1.e_2
import com.drabenex.preguntados.shop.domain.model.Product

class InMemoryPromotionProductsRepository : PromotionProductsRepository {

    private var products = HashMap<String, Product>()

    override fun find(productId: String): e_2<Product> {
        // A missing id gives null from the map, and that null goes to e_2.m as it is.
        return e_2.m(products[productId])
    }

    override fun save(marketId: String, product: Product) {
        products.put(marketId, product)
    }

}
