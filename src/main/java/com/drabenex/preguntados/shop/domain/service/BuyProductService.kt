package com.drabenex.preguntados.shop.domain.service

import io.reactivex.rxjava3.core.Completable

interface BuyProductService {
    /**
     * Takes userId as a String, while product fetching reads a Long user id.
     */
    fun buy(productId: String, userId: String, receipt: String): Completable
}
