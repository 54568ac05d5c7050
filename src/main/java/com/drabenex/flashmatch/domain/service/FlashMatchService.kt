package com.drabenex.flashmatch.domain.service

import com.drabenex.flashmatch.domain.model.FlashMatchConfig

interface FlashMatchService {
    suspend fun getConfig(): FlashMatchConfig
    /**
     * Suspends; takes the user and opponent ids and returns a String.
     */
    suspend fun createGame(userId: String, opponentId: String): String
    suspend fun dismissGame()
}
