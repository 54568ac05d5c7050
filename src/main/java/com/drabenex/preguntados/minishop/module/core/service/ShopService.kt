package com.drabenex.preguntados.minishop.module.core.service

import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import ht.b_2
import ht.d0_2

interface ShopService {
    fun getProducts(): d0_2<List<ShopProduct>>
    /**
     * Every purchase takes both the product id and a caller-supplied reference.
     */
    fun purchase(productId: String, reference: String): b_2
}
