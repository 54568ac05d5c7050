/*
 * Contract for storing one rescue Price; find may return null.
 */
package com.drabenex.preguntados.pet.core.repository

import com.drabenex.preguntados.pet.core.domain.Price

interface RescuePriceRepository {

    fun find(): Price?

    fun put(price: Price)

}
