package com.drabenex.preguntados.treasuremine.presentation.progress

/**
 * The chest drawn for a milestone: empty once collected, else after the currencies it holds.
 */
enum class ChestType {
    EMPTY,
    COINS,
    COINS_CREDITS,
    COINS_RIGHT_ANSWERS,
    COINS_CREDITS_RIGHT_ANSWERS
}
