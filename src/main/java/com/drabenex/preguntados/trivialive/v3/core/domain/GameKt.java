/*
 * Holds the same text as the message that Game's constructor throws for an invalid id.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain;

public final class GameKt {
    public static final String INVALID_GAME_ID_MESSAGE = "Game.gameId cannot be negative or zero";
}
