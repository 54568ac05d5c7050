/*
 * Five reward currencies, of which the collect tracking reads only credits, right answers and
 * coins.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.reward

enum class RewardType {
    COINS,
    RIGHT_ANSWERS,
    CREDITS,
    GEMS,
    LIVES
}
