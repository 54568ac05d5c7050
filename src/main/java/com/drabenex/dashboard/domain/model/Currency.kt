package com.drabenex.dashboard.domain.model

/**
 * The reward currencies of the dashboard, by the server's names (RewardDTO reads them with valueOf).
 */
enum class Currency {
    RIGHT_ANSWERS,
    COINS,
    GEMS,
    TRIVIA_TOUR,
    CREDITS,
    LIVES,
    RANKING_POINTS
}
