package com.drabenex.preguntados.datasource.dto.enums;

/**
 * Role of a player in a duel.
 */
public enum DuelPlayerStatus {
    CHALLENGER
}
