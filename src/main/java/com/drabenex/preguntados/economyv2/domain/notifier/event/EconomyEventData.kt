package com.drabenex.preguntados.economyv2.domain.notifier.event

import com.drabenex.preguntados.economyv2.domain.model.Currency

/**
 * Holds the currency type and amount of one economy event.
 */
data class EconomyEventData(val type: Currency.Type, val amount: Int)
