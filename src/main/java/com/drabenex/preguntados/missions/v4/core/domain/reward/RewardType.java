/*
 * Reward kinds; RewardFactory pairs EMPTY with a zero amount.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward;

public enum RewardType {
    COINS,
    CARD,
    LIVES,
    GEMS,
    EMPTY
}
