package com.drabenex.flashmatch.domain.repository

import com.drabenex.flashmatch.domain.model.FlashMatchConfig

interface FlashMatchRepository {

    /**
     * Never returns null, though the returned config's opponent may be null.
     */
    suspend fun find(): FlashMatchConfig

    suspend fun save(flashMatchConfig: FlashMatchConfig)

    suspend fun removeOpponent()

    suspend fun disableOpponent()
}
