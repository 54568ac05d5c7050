package com.drabenex.preguntados.onboarding.domain.model

/**
 * The reward currencies of the onboarding challenge, by the server's names.
 */
enum class Currency {
    COINS,
    CREDITS,
    TRIVIA_TOUR,
    GEMS,
    RIGHT_ANSWER,
    LIVES,
    RANKING_POINTS
}
