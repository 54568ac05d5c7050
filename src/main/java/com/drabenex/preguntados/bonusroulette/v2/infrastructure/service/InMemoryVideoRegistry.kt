package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v2.core.service.VideoRegistry

/**
 * Keeps the last video impression in memory only, so it is lost when the app process ends.
 */
class InMemoryVideoRegistry(
    private val userId: Long,
    private val gameId: Long
) : VideoRegistry {

    override fun hasWatchedVideo(): Boolean =
        lastVideoWatchUserId == userId && lastVideoWatchGameId == gameId

    /**
     * Only one user and game pair is kept, so registering another game clears this one's watched
     * state.
     */
    override fun registerVideoImpression() {
        lastVideoWatchUserId = userId
        lastVideoWatchGameId = gameId
    }

    /**
     * Shared by all instances, unlike the per-instance ids.
     */
    companion object {
        private var lastVideoWatchUserId: Long = 0
        private var lastVideoWatchGameId: Long = 0
    }
}
