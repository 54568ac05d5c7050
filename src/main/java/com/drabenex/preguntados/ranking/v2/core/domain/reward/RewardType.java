/*
 * Five reward kinds: coins, right answers, credits, gems and lives.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.reward;

public enum RewardType {
    COINS,
    RIGHT_ANSWERS,
    CREDITS,
    GEMS,
    LIVES
}
