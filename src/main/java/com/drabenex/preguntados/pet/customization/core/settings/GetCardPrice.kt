/*
 * Reads the stored card price and turns its absence into an error, so callers get either a
 * non-null Price or a CardPriceNotFound exception.
 */
package com.drabenex.preguntados.pet.customization.core.settings

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.customization.core.error.CardPriceNotFound
import com.drabenex.preguntados.pet.customization.core.repository.CardPriceRepository

class GetCardPrice(private val cardPriceRepository: CardPriceRepository) {

    fun invoke(): Price {
        return cardPriceRepository.find() ?: throw CardPriceNotFound()
    }

}
