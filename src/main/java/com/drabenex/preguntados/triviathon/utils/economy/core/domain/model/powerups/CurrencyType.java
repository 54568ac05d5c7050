/*
 * Lists the two currency kinds used by the economy model code.
 */
package com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.powerups;

/**
 * Represents existing currencies
 */
public enum CurrencyType {
    CREDITS, COINS
}
