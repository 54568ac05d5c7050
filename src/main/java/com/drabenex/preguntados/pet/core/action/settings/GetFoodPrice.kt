/*
 * Reads the food price from its repository and passes through a null result when the repository
 * has none.
 */
package com.drabenex.preguntados.pet.core.action.settings

import com.drabenex.preguntados.pet.core.domain.FoodPrice
import com.drabenex.preguntados.pet.core.repository.FoodPriceRepository

class GetFoodPrice(private val priceRepository: FoodPriceRepository) {
    operator fun invoke(): FoodPrice? = priceRepository.find()
}
