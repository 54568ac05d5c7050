/*
 * Answers whether current credits cover the stored rescue price, reading the balance from
 * EconomyService and the price from RescuePriceRepository on each call.
 */
package com.drabenex.preguntados.pet.core.action.economy

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.repository.RescuePriceRepository
import com.drabenex.preguntados.pet.core.service.EconomyService

class CanRescuePet(private val economyService: EconomyService,
                   private val rescuePriceRepository: RescuePriceRepository) {

    /**
     * An absent rescue price yields false. Credits 30 against price 45 yields false.
     */
    operator fun invoke(): Boolean = findRescuePriceAmount()?.let {
        getCreditsAmount() >= it
    } ?: false

    fun getCreditsAmount(): Long {
        return economyService.findAmount(CurrencyType.CREDITS)
    }

    fun findRescuePriceAmount(): Int? {
        return rescuePriceRepository.find()?.amount
    }

}
