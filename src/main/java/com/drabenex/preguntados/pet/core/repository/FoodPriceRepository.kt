/*
 * Contract for storing one FoodPrice; find may return null.
 */
package com.drabenex.preguntados.pet.core.repository

import com.drabenex.preguntados.pet.core.domain.FoodPrice

interface FoodPriceRepository {

    fun find(): FoodPrice?

    fun put(foodPrice: FoodPrice)

}
