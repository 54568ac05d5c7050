/*
 * Builds immutable records that describe a change to one currency balance. The constructor is
 * private, so every instance comes from one of the three companion factories. Each factory copies
 * the type and current amount from the already-updated Currency and tags the event with its
 * EventType and an optional referral.
 */
package com.drabenex.preguntados.economy.domain.notifier.event

import com.drabenex.preguntados.economy.domain.model.Currency

class EconomyEvent private constructor(
    val eventType: EventType,
    val currencyType: Currency.Type,
    val currentAmount: Long,
    val transactionAmount: Long,
    val referral: String?
) {

    companion object {

        /**
         * For UPDATE there is no separate delta, so the transaction amount is set to the new
         * balance as well; a balance of 250 gives currentAmount 250 and transactionAmount 250.
         */
        @JvmStatic
        fun update(updatedCurrency: Currency, referral: String? = null): EconomyEvent =
            EconomyEvent(
                EventType.UPDATE, updatedCurrency.type, updatedCurrency.amount, updatedCurrency.amount, referral
            )

        /**
         * currentAmount is the balance after the change, while transactionAmount is the delta the
         * caller passes in; for example, adding 30 to reach 130 gives 130 and 30.
         */
        @JvmStatic
        fun increase(
            transactionAmount: Long, updatedCurrency: Currency, referral: String? = null
        ): EconomyEvent =
            EconomyEvent(
                EventType.INCREASE,
                updatedCurrency.type,
                updatedCurrency.amount,
                transactionAmount,
                referral
            )

        @JvmStatic
        fun decrease(
            transactionAmount: Long, updatedCurrency: Currency, referral: String? = null
        ): EconomyEvent =
            EconomyEvent(
                EventType.DECREASE,
                updatedCurrency.type,
                updatedCurrency.amount,
                transactionAmount,
                referral
            )
    }
}
