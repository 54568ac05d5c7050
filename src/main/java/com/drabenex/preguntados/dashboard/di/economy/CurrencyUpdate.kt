/*
 * Wraps a currency amount, taken directly or from an economy event's current amount.
 */
package com.drabenex.preguntados.dashboard.di.economy

import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent

data class CurrencyUpdate(val amount: Long) {
    constructor(event: EconomyEvent) : this(event.currentAmount)
}
