/*
 * Keeps at most one card price in memory. put replaces any earlier value, and find returns null
 * until put is called and again after clean.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.repository

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.customization.core.repository.CardPriceRepository

internal class InMemoryCardPriceRepository : CardPriceRepository {

    private var price: Price? = null

    override fun put(price: Price) {
        this.price = price
    }

    override fun find(): Price? = price

    override fun clean() {
        this.price = null
    }
}
