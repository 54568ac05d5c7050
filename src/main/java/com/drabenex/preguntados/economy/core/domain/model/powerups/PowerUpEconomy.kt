/*
 * Pairs a power-up type with its price and its currency.
 */
package com.drabenex.preguntados.economy.core.domain.model.powerups

data class PowerUpEconomy(val type: PowerUpType,
                          val price: Int,
                          val currency: CurrencyType)
