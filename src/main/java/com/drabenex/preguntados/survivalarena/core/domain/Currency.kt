package com.drabenex.preguntados.survivalarena.core.domain

/**
 * The kinds of reward an arena game gives; ranking points are no wallet currency.
 */
enum class Currency {
    COINS,
    CREDITS,
    RIGHT_ANSWERS,
    GEMS,
    LIVES,
    RANKING_POINTS
}
