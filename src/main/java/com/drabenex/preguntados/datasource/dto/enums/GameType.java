package com.drabenex.preguntados.datasource.dto.enums;

/**
 * Kind of classic game.
 */
public enum GameType {
    NORMAL,
    DUEL_GAME
}
