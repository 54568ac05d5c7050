package com.drabenex.preguntados.datasource.dto.enums;

/**
 * State of a player in a duel game.
 */
public enum DuelGamePlayerStatus {
    PENDING,
    REJECTED,
    ENDED,
    EXPIRED
}
