package com.drabenex.preguntados.trivialive.v2.core.analytics

/**
 * Trivia live v2's game analytics, as its pre-show screen's view model tracks it (by the scheduled game's id).
 */
interface GameAnalytics {
    fun trackEnterPreShow(gameId: Long)

    fun trackPreShow(gameId: Long)
}
