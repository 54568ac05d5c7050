/*
 * Contract for fetching a Product by id, where a lookup may end empty.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product

import io.reactivex.rxjava3.core.Maybe

interface ProductService {
    fun get(productId: String): Maybe<Product>
}
