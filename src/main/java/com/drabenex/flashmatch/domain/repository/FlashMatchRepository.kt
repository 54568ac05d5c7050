package com.drabenex.flashmatch.domain.repository

import com.drabenex.flashmatch.domain.model.FlashMatchConfig

interface FlashMatchRepository {

    /**
     * Null while nothing is stored; a stored config's opponent may be null too.
     */
    suspend fun find(): FlashMatchConfig?

    suspend fun save(flashMatchConfig: FlashMatchConfig)

    suspend fun removeOpponent()

    suspend fun disableOpponent()
}
