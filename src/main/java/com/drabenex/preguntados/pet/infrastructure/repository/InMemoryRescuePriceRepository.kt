/*
 * Holds one rescue price in memory with nothing persisted, so a new instance returns null from
 * find until put is called.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.repository.RescuePriceRepository

class InMemoryRescuePriceRepository : RescuePriceRepository {

    private var price: Price? = null

    override fun find(): Price? = this.price

    override fun put(price: Price) {
        this.price = price
    }

}
