/*
 * Pairs a currency type name with an amount and has no navigation behaviour.
 */
package com.drabenex.preguntados.ui.game.category.presentation

class CurrencyEvent(
    val type: String,
    val amount: Long
)
