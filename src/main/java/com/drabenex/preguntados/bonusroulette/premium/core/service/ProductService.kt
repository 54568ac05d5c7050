package com.drabenex.preguntados.bonusroulette.premium.core.service

import com.drabenex.preguntados.bonusroulette.premium.core.Product
import ht.l_2

/**
 * Looks up a product by id; PremiumRouletteService passes the configuration's productId.
 */
interface ProductService {
    fun get(productId: String): l_2<Product>
}
