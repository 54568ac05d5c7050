package com.drabenex.preguntados.datasource.dto.enums;

/**
 * The state of a classic game as the server sends it: waiting for the invited player to accept,
 * being played, or over.
 */
public enum GameStatus {
    PENDING_APPROVAL,
    ACTIVE,
    ENDED
}
