/*
 * Answers whether current credits cover the stored pet price, reading both the balance and the
 * price each time it is invoked.
 */
package com.drabenex.preguntados.pet.core.action.economy

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.repository.PetPriceRepository
import com.drabenex.preguntados.pet.core.service.EconomyService

class CanPurchasePet(private val economyService: EconomyService,
                     private val petPriceRepository: PetPriceRepository) {

    /**
     * No stored pet price means false. Credits 100 against price 100 means true, since equality
     * counts as affordable.
     */
    operator fun invoke(): Boolean = findPetPriceAmount()?.let {
        getCreditsAmount() >= it
    } ?: false

    fun getCreditsAmount(): Long {
        return economyService.findAmount(CurrencyType.CREDITS)
    }

    fun findPetPriceAmount(): Int? {
        return petPriceRepository.find()?.amount
    }

}
