/*
 * Credits currency. invoke loads the stored balance for the requested type, applies
 * Currency.increase with the requested amount, writes the result back, and then emits an increase
 * event through WalletUpdates. The Referral reaches WalletEvent.increase as currencyEarnedEvent.
 */
package com.drabenex.preguntados.wallet.domain.actions

import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.WalletUpdates
import com.drabenex.preguntados.wallet.domain.notifier.event.Referral
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import com.drabenex.preguntados.wallet.domain.repository.CurrencyRepository

class IncreaseCurrency(
    private val repository: CurrencyRepository,
    private val walletUpdates: WalletUpdates
) {
    /**
     * The event gets the stored total and the added amount, in that order of work. Example: stored
     * 50 plus 20 stores 70 and notifies with 70 and 20. A throw in find or increase stops before
     * put and notify.
     */
    operator fun invoke(currencyToIncrease: Currency, referral: Referral) {
        val currency = repository.find(currencyToIncrease.type)
        val increasedCurrency = currency.increase(currencyToIncrease.amount)
        repository.put(increasedCurrency)
        notifyIncrease(increasedCurrency, currencyToIncrease.amount, referral)
    }

    private fun notifyIncrease(currency: Currency, amount: Long, referral: Referral) {
        walletUpdates.notify(buildIncreaseEvent(currency, amount, referral))
    }

    private fun buildIncreaseEvent(currency: Currency, amount: Long, referral: Referral) =
        WalletEvent.increase(amount, currency, currencyEarnedEvent = referral)

}
