/*
 * Fetches a Product by its string id, as a Maybe that may complete empty.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.service

import com.drabenex.preguntados.bonusroulette.premium.core.Product
import io.reactivex.rxjava3.core.Maybe

interface ProductService {
    fun get(productId: String): Maybe<Product>
}
