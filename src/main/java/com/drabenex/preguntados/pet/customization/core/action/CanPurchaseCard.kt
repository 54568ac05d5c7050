/*
 * Decides whether a card can be bought by comparing the card price from the price repository with
 * the CREDITS balance from the economy service.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.service.EconomyService
import com.drabenex.preguntados.pet.customization.core.repository.CardPriceRepository

class CanPurchaseCard(private val economyService: EconomyService,
                      private val priceRepository: CardPriceRepository) {

    operator fun invoke(): Boolean {
        // With no stored price the purchase is refused; with a price of 50, a balance of 50
        // returns true and 49 returns false.
        val price = findPriceAmount() ?: return false
        return availableCredits() >= price
    }

    private fun findPriceAmount() = priceRepository.find()?.amount

    private fun availableCredits() = economyService.findAmount(CurrencyType.CREDITS)
}
