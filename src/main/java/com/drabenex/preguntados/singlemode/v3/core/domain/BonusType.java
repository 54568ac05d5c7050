/*
 * Kinds of reward bonus; RewardBonus.isHighScore tests for HIGH_SCORE.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain;

public enum BonusType {
    HIGH_SCORE, UNKNOWN
}
