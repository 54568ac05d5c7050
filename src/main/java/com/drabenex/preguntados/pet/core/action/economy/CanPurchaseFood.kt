/*
 * Answers whether current credits cover the stored food price, reading the balance from
 * EconomyService and the price from FoodPriceRepository on every call.
 */
package com.drabenex.preguntados.pet.core.action.economy

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.repository.FoodPriceRepository
import com.drabenex.preguntados.pet.core.service.EconomyService

class CanPurchaseFood(private val economyService: EconomyService,
                      private val foodPriceRepository: FoodPriceRepository) {

    operator fun invoke(): Boolean {
        // A missing stored price gives false. Credits 50 against price 40 gives true.
        return findFoodPriceAmount()?.let { getCreditsAmount() >= it } ?: false
    }

    fun getCreditsAmount(): Long {
        return economyService.findAmount(CurrencyType.CREDITS)
    }

    fun findFoodPriceAmount(): Int? {
        return foodPriceRepository.find()?.amount
    }

}
