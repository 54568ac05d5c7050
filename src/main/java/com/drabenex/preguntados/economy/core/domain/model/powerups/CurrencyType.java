/*
 * Names the two currency kinds, credits and coins, of the power-ups model.
 */
package com.drabenex.preguntados.economy.core.domain.model.powerups;

public enum CurrencyType {
    CREDITS,
    COINS
}
