package com.drabenex.preguntados.datasource.dto.enums;

/**
 * What a player does to a game that is not a turn.
 */
public enum GameAction {
    REJECT,
    RESIGN
}
