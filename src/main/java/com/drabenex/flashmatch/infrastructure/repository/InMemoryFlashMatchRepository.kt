/*
 * Holds at most one FlashMatchConfig in memory; save replaces it, and the two opponent methods
 * rebuild it with the first value cleared.
 */
package com.drabenex.flashmatch.infrastructure.repository

import com.drabenex.flashmatch.domain.model.FlashMatchConfig
import com.drabenex.flashmatch.domain.repository.FlashMatchRepository
import com.drabenex.preguntados.time.Time

internal class InMemoryFlashMatchRepository : FlashMatchRepository {

    private var config: FlashMatchConfig? = null

    override suspend fun find(): FlashMatchConfig? = config

    override suspend fun save(config: FlashMatchConfig) {
        this.config = config
    }

    /**
     * Keeps the stored askNoMore, or false when nothing is stored, and sets the date to now plus
     * CAPPING, for example 300 seconds ahead.
     */
    override suspend fun removeOpponent() {
        this.config = FlashMatchConfig(
            null,
            config?.askNoMore ?: false,
            Time.now().plusSeconds(CAPPING).toDate()
        )
    }

    /**
     * Sets askNoMore to true and leaves the date null, whatever was stored before.
     */
    override suspend fun disableOpponent() {
        this.config =
            FlashMatchConfig(null, true, null)
    }

    companion object {
        const val CAPPING = 300
    }
}
