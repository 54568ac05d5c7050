package com.drabenex.preguntados.rankingbooster.infrastructure.service

import com.drabenex.preguntados.rankingbooster.domain.model.Price
import com.drabenex.shop.core.domain.Price as DomainPrice
import lt.o_2

/**
 * Wraps the shop's price in the ranking booster Price model.
 */
object PriceMapper : o_2<DomainPrice, Price> {

    override fun apply(t: DomainPrice): Price = Price(t)
}
