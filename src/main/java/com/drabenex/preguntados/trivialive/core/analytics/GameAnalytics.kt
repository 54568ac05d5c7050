package com.drabenex.preguntados.trivialive.core.analytics

/**
 * Trivia live v1's game analytics, as its pre-show screen tracks it (by the scheduled game's id).
 */
interface GameAnalytics {
    fun trackScheduleShown(gameId: Long)

    fun trackScheduleSelected(gameId: Long)
}
