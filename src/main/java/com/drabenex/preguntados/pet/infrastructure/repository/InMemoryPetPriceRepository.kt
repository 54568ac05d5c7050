/*
 * Holds one pet price in memory: find returns null until the first put, and each later put
 * replaces it.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.repository.PetPriceRepository

class InMemoryPetPriceRepository : PetPriceRepository {

    private var price: Price? = null

    override fun find(): Price? = this.price

    override fun put(price: Price) {
        this.price = price
    }

}
