package com.drabenex.preguntados.bonusroulette.premium.v3.core

/**
 * The kinds of prize a premium roulette pocket holds; EMPTY is a pocket without a prize.
 */
enum class RewardType {
    CREDITS,
    COINS,
    RIGHT_ANSWERS,
    GEMS,
    EMPTY,
    LIVES
}
