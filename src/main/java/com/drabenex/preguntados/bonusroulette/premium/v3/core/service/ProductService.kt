package com.drabenex.preguntados.bonusroulette.premium.v3.core.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product

import ht.l_2

interface ProductService {
    /**
     * Looks up the product named by a roulette configuration's productId.
     */
    fun get(productId: String): l_2<Product>
}
