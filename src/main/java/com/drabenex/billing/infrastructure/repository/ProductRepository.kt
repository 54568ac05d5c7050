package com.drabenex.billing.infrastructure.repository

import ht.b_2
import ht.d0_2
import ht.l_2

/**
 * The in-memory implementation matches find's productId against each product's sku.
 */
internal interface ProductRepository {
    fun find(productId: String): l_2<VerifiedProduct>
    fun findAll(): d0_2<List<VerifiedProduct>>
    fun isLoaded(): d0_2<Boolean>
    fun saveAll(skuDetails: List<VerifiedProduct>): b_2
}
