/*
 * Kinds of reward bonus. RewardBonus.isHighScore tests for HIGH_SCORE, and UnknownRewardBonus
 * always uses UNKNOWN.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain;

public enum BonusType {
    HIGH_SCORE,
    UNKNOWN
}
