/*
 * Returns the pet price from its repository, or null when the repository returns none.
 */
package com.drabenex.preguntados.pet.core.action.settings

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.repository.PetPriceRepository

class GetPetPrice(private val priceRepository: PetPriceRepository) {

    operator fun invoke(): Price? = priceRepository.find()
}
