/*
 * Kinds of reward: coins, right answers, credits, gems and lives.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

public enum RewardType {
    COINS,
    RIGHT_ANSWERS,
    CREDITS,
    GEMS,
    LIVES
}
