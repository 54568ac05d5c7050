package com.drabenex.preguntados.datasource.dto.enums;

/**
 * Kind of spin of a classic game turn: a normal spin, a crown spin, or a duel.
 */
public enum SpinType {
    NORMAL,
    CROWN,
    DUEL,
    FINAL_DUEL
}
