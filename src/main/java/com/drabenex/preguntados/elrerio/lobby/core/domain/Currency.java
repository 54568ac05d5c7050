/*
 * The kinds of balance the lobby domain can name, as enum constants.
 */
package com.drabenex.preguntados.elrerio.lobby.core.domain;

public enum Currency {
    COINS,
    GEMS,
    CREDITS,
    RIGHT_ANSWERS,
    LIVES,
}
