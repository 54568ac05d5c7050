/*
 * Currency kinds passed to EconomyService.find, which returns a long amount for each.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.attempts;

public enum Currency {
    COINS, GEMS, CREDITS, RIGHT_ANSWERS, LIVES
}
