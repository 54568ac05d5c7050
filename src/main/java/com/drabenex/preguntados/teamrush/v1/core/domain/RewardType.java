/*
 * Enumerates five reward kinds: coins, right answers, credits, gems and lives.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain;

public enum RewardType {
    COINS,
    RIGHT_ANSWERS,
    CREDITS,
    GEMS,
    LIVES
}
