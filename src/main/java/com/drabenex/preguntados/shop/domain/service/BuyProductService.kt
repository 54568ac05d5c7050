package com.drabenex.preguntados.shop.domain.service

import ht.b_2

interface BuyProductService {
    /**
     * Takes userId as a String, while product fetching reads a Long user id.
     */
    fun buy(productId: String, userId: String, receipt: String): b_2
}
