/*
 * Builds balance-change events from a Currency that already holds the new amount, using three
 * factories, the only way to create one since the constructor is private. Each event records the
 * event type, the currency type, the resulting amount, the amount moved and an optional referral.
 */
package com.drabenex.preguntados.economyv2.domain.notifier.event

import com.drabenex.preguntados.economyv2.domain.model.Currency

class EconomyEvent private constructor(val eventType: EventType,
                                       val currencyType: Currency.Type,
                                       val currentAmount: Long,
                                       val transactionAmount: Long,
                                       val referral: String?) {

    companion object {
        /**
         * JvmStatic lets Java call EconomyEvent.decrease directly, though Java callers must still
         * pass referral because the default applies only to Kotlin.
         */
        @JvmStatic
        fun decrease(transactionAmount: Long, updatedCurrency: Currency, referral: String? = null): EconomyEvent {
            return EconomyEvent(
                    EventType.DECREASE,
                    updatedCurrency.type,
                    updatedCurrency.amount,
                    transactionAmount,
                    referral
            )
        }

        @JvmStatic
        fun increase(transactionAmount: Long, updatedCurrency: Currency, referral: String? = null): EconomyEvent {
            return EconomyEvent(
                    EventType.INCREASE,
                    updatedCurrency.type,
                    updatedCurrency.amount,
                    transactionAmount,
                    referral
            )
        }

        @JvmStatic
        fun update(updatedCurrency: Currency, referral: String? = null): EconomyEvent {
            return EconomyEvent(
                    EventType.UPDATE,
                    updatedCurrency.type,
                    updatedCurrency.amount,
                    updatedCurrency.amount,
                    referral
            )
        }
    }
}
