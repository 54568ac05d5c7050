package com.drabenex.billing.infrastructure.repository

import ht.b_2
import ht.d0_2
import ht.l_2

internal class InMemoryProductRepository : ProductRepository {

    /**
     * Keyed by sku, so saving a product with an existing sku replaces it.
     */
    private val details = mutableMapOf<String, VerifiedProduct>()

    override fun find(productId: String): l_2<VerifiedProduct> =
        l_2.v { details[productId] }

    override fun findAll(): d0_2<List<VerifiedProduct>> = d0_2.y(details.values.toList())

    internal fun addProduct(product: VerifiedProduct) {
        details[product.sku] = product
    }

    /**
     * Stays false while nothing is stored, including after saving an empty list.
     */
    override fun isLoaded(): d0_2<Boolean> = d0_2.v { details.isNotEmpty() }

    override fun saveAll(skuDetails: List<VerifiedProduct>): b_2 = b_2.A {
        skuDetails.forEach {
            addProduct(it)
        }
    }
}
