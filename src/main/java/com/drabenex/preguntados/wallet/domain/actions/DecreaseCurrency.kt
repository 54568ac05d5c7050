/*
 * Spends currency. Each invoke reads the stored balance for the requested type, applies
 * Currency.decrease with the requested amount, stores the result, and only then publishes a
 * decrease event through WalletUpdates. The two overloads differ only in how the referral reaches
 * WalletEvent.decrease: a String goes positionally, a DecreaseReferral goes as currencySpentEvent.
 */
package com.drabenex.preguntados.wallet.domain.actions

import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.WalletUpdates
import com.drabenex.preguntados.wallet.domain.notifier.event.DecreaseReferral
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import com.drabenex.preguntados.wallet.domain.repository.CurrencyRepository

class DecreaseCurrency(
    private val repository: CurrencyRepository,
    private val walletUpdates: WalletUpdates
) {

    /**
     * Order matters: the event carries the already-stored balance plus the amount asked for. If
     * find or decrease throws, nothing is stored and no event is sent. Example: stored 100,
     * request 30 stores 70 and notifies with 70 and 30.
     */
    operator fun invoke(currencyToDecrease: Currency, referral: String) {
        val currency = repository.find(currencyToDecrease.type)
        val decreasedCurrency = currency.decrease(currencyToDecrease.amount)
        repository.put(decreasedCurrency)
        notifyDecrease(decreasedCurrency, currencyToDecrease.amount, referral)
    }

    private fun notifyDecrease(currency: Currency, amount: Long, referral: String) {
        walletUpdates.notify(buildDecreaseEvent(currency, amount, referral))
    }

    private fun buildDecreaseEvent(currency: Currency, amount: Long, referral: String) =
        WalletEvent.decrease(amount, currency, referral)

    /**
     * Same read, decrease, store and notify sequence as the String overload, so listeners see
     * identical balance and amount values.
     */
    operator fun invoke(currencyToDecrease: Currency, referral: DecreaseReferral) {
        val currency = repository.find(currencyToDecrease.type)
        val decreasedCurrency = currency.decrease(currencyToDecrease.amount)
        repository.put(decreasedCurrency)
        notifyDecreaseReferral(decreasedCurrency, currencyToDecrease.amount, referral)
    }

    private fun notifyDecreaseReferral(currency: Currency, amount: Long, referral: DecreaseReferral) {
        walletUpdates.notify(buildDecreaseReferralEvent(currency, amount, referral))
    }

    /**
     * Passing the referral by name as currencySpentEvent routes it to the typed spending parameter
     * rather than the String referral slot.
     */
    private fun buildDecreaseReferralEvent(currency: Currency, amount: Long, referral: DecreaseReferral): WalletEvent = WalletEvent.decrease(amount, currency, currencySpentEvent = referral)
}
