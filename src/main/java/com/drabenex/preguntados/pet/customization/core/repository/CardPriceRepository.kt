/*
 * Declares storage for one optional card Price: read, store or clear.
 */
package com.drabenex.preguntados.pet.customization.core.repository

import com.drabenex.preguntados.pet.core.domain.Price

interface CardPriceRepository {
    fun find(): Price?
    fun put(price: Price)
    fun clean()
}
