/*
 * Returns the rescue price from its repository; a null result passes through unchanged when none
 * is returned.
 */
package com.drabenex.preguntados.pet.core.action.settings

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.repository.RescuePriceRepository

class GetRescuePrice(private val rescuePriceRepository: RescuePriceRepository) {

    operator fun invoke(): Price? = rescuePriceRepository.find()
}
