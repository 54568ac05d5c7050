/*
 * Connects pet purchases to the shared Wallet, using the credits currency only. discount and
 * spendCredits lower the wallet balance and tag each spend with the "pet" referral. findAmount
 * reads the current balance, and observeChanges streams wallet events for credits.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.service.EconomyPrice
import com.drabenex.preguntados.pet.core.service.EconomyService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable

class PetEconomyService : EconomyService {

    private companion object {
        private const val CREDITS = "CREDITS"
        private const val REFERRAL = "pet"
    }

    override fun discount(price: EconomyPrice) {
        // This branch has no else, so a price in any other currency type is silently not charged.
        when (price.currencyType) {
            CurrencyType.CREDITS -> spendCredits(price.amount)
        }
    }

    fun spendCredits(amount: Int) {
        // The amount is widened to Long as CurrencyData needs.
        Wallet.decreaseCurrency(Wallet.CurrencyData(CREDITS, amount.toLong()), REFERRAL)
    }

    /**
     * This when is an expression with no else, so it compiles only while CREDITS covers every
     * CurrencyType. Adding a new value means adding a branch here.
     */
    override fun findAmount(currencyType: CurrencyType) =
            when (currencyType) {
                CurrencyType.CREDITS -> Wallet.findCurrency(Wallet.TypeData(CREDITS)).amount
            }

    override fun observeChanges(): Observable<WalletEvent> = Wallet.observe(CREDITS)
}
