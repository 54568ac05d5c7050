/*
 * Describes one wallet change for a currency type: the resulting balance, the amount moved and
 * optional referral details. The companion factories set eventType and take the type and amount
 * from the updated Currency, so callers pass the balance after the change.
 */
package com.drabenex.preguntados.wallet.domain.notifier.event

import com.drabenex.preguntados.wallet.domain.model.Currency

data class WalletEvent(
    val eventType: EventType,
    val currencyType: Currency.Type,
    val currentAmount: Long,
    val transactionAmount: Long,
    val referral: String? = null,
    val currencyEarnedEvent: Referral? = null,
    val currencySpentEvent: DecreaseReferral? = null
) {

    companion object {
        @JvmStatic
        fun increase(transactionAmount: Long, updatedCurrency: Currency,
                     referral: String? = null, currencyEarnedEvent: Referral? = null): WalletEvent {
            return WalletEvent(EventType.INCREASE, updatedCurrency.type,
                updatedCurrency.amount, transactionAmount, referral = referral,
                currencyEarnedEvent = currencyEarnedEvent)
        }

        @JvmStatic
        fun update(updatedCurrency: Currency, referral: String? = null): WalletEvent {
            // UPDATE has no separate delta, so transactionAmount repeats the current balance; for
            // example, a Currency of amount 50 yields currentAmount 50 and transactionAmount 50.
            return WalletEvent(EventType.UPDATE, updatedCurrency.type,
                updatedCurrency.amount, updatedCurrency.amount, referral = referral)
        }

        @JvmStatic
        fun decrease(transactionAmount: Long, updatedCurrency: Currency,
                     referral: String? = null, currencySpentEvent: DecreaseReferral? = null): WalletEvent {
            // Only DECREASE attaches a DecreaseReferral; INCREASE attaches a Referral instead.
            return WalletEvent(EventType.DECREASE,
                currencyType = updatedCurrency.type,
                currentAmount = updatedCurrency.amount,
                transactionAmount = transactionAmount,
                referral = referral,
                currencySpentEvent = currencySpentEvent)
        }
    }

}
