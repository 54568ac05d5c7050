/*
 * Records, in process-wide companion state, the user and game of the last video impression;
 * hasWatchedVideo is true only for an instance with that same user and game.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v3.core.service.VideoRegistry

class InMemoryVideoRegistry(private val userId: Long,
                            private val gameId: Long) : VideoRegistry {

    override fun hasWatchedVideo(): Boolean = userId == lastVideoWatchUserId && gameId == lastVideoWatchGameId

    /**
     * A later registration for another game replaces this one, so the earlier game then reports
     * false.
     */
    override fun registerVideoImpression() {
        lastVideoWatchUserId = userId
        lastVideoWatchGameId = gameId
    }

    companion object {
        private var lastVideoWatchUserId: Long = 0
        private var lastVideoWatchGameId: Long = 0
    }
}
