package com.drabenex.preguntados.survival.v2.ranking.presentation.attempts;

/**
 * Two outcomes for attempts: renewed, or left with no changes.
 */
public enum AttemptsStatus {
    RENEWED,
    NO_CHANGES
}
