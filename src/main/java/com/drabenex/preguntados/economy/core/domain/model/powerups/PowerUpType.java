/*
 * Distinguishes the three power-up kinds known to this model.
 */
package com.drabenex.preguntados.economy.core.domain.model.powerups;

public enum PowerUpType {
    SECOND_CHANCE,
    RIGHT_ANSWER,
    EXTRA_CHANCE
}
