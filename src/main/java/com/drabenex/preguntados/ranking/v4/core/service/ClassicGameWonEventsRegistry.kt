package com.drabenex.preguntados.ranking.v4.core.service

/**
 * Records game ids whose won event was emitted, so repeats can be checked with wasAlreadyEmitted.
 */
interface ClassicGameWonEventsRegistry {

    fun saveGameWonEventEmitted(gameId: Long)

    fun wasAlreadyEmitted(gameId: Long): Boolean

}
