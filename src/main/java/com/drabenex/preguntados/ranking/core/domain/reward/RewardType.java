/*
 * Kinds of reward; the five ordinals follow declaration order.
 */
package com.drabenex.preguntados.ranking.core.domain.reward;

public enum RewardType {
    COINS, RIGHT_ANSWERS, CREDITS, GEMS, LIVES
}
