package com.drabenex.preguntados.datasource.dto.enums;

/**
 * Why a classic game ended.
 */
public enum EndedReason {
    NORMAL,
    FINAL_DUEL,
    EXPIRED,
    RESIGNED,
    REJECTED
}
