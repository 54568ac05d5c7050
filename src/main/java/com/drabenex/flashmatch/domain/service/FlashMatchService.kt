package com.drabenex.flashmatch.domain.service

import com.drabenex.flashmatch.domain.model.FlashMatchConfig

interface FlashMatchService {
    suspend fun getConfig(): FlashMatchConfig
    /**
     * Suspends; takes the opponent (bot) id and the language, returns the new game id or null.
     */
    suspend fun createGame(botId: String, language: String): String?
    suspend fun dismissGame()
}
