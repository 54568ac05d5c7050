package com.drabenex.preguntados.shop.domain.service

import io.reactivex.rxjava3.core.Completable

interface BuyProductService {
    /**
     * Takes userId as a String, while product fetching reads a Long user id.
     */
    fun buy(productId: String, userId: String, receipt: String): Completable

    /**
     * A purchase named by the product id alone, the same key Product uses (the piggy bank's and the
     * mini shop's form).
     */
    fun buy(productId: String): io.reactivex.Completable
}
