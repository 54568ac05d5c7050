/*
 * Defines the "game-id" header name constant used to carry a game identifier.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

public final class WebSocketGameServiceKt {

    public static final String GAME_ID_HEADER = "game-id";
}
