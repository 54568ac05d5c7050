/*
 * Adapts the attempts module's Price and CurrencyType to the Wallet. Each currency type is mapped
 * to the Wallet's string identifier before spending, looking it up or observing changes. Every
 * discount is tagged with the referral given at construction.
 */
package com.drabenex.preguntados.attempts.infrastructure.service

import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.service.EconomyService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

import io.reactivex.rxjava3.core.Observable

class AttemptsEconomyService (private val referral: String) : EconomyService {

    companion object {
        private const val CREDITS = "CREDITS"
    }

    /**
     * Both when expressions must stay exhaustive over CurrencyType, so a new type needs a branch
     * here and in toTypeData. The amount is widened to Long, so 5 becomes 5L.
     */
    private fun toCurrencyData(price: Price): Wallet.CurrencyData {
        return when (price.currencyType) {
            CurrencyType.CREDITS -> Wallet.CurrencyData(CREDITS, price.amount.toLong())
        }
    }

    private fun toTypeData(type: CurrencyType): Wallet.TypeData {
        return when (type) {
            CurrencyType.CREDITS -> Wallet.TypeData(CREDITS)
        }
    }

    override fun discount(price: Price) {
        Wallet.decreaseCurrency(toCurrencyData(price), referral)
    }

    override fun find(currencyType: CurrencyType): Wallet.CurrencyData {
        return Wallet.findCurrency(toTypeData(currencyType))
    }

    /**
     * Observes the credits identifier directly and takes no CurrencyType.
     */
    override fun observeCreditsChanges(): Observable<WalletEvent> {
        return Wallet.observe(CREDITS)
    }

}
