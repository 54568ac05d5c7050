/*
 * Wraps a shop library price in the booster domain Price, usable as an RxJava map step.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.service

import com.drabenex.preguntados.rankingbooster.domain.model.Price
import com.drabenex.shop.core.domain.Price as DomainPrice
import io.reactivex.rxjava3.functions.Function

object PriceMapper : Function<DomainPrice, Price> {

    override fun apply(t: DomainPrice): Price = Price(t)
}
