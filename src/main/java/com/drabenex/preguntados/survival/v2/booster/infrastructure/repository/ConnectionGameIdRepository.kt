package com.drabenex.preguntados.survival.v2.booster.infrastructure.repository

import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdNotFoundException
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import ht.d0_2

class ConnectionGameIdRepository(private val connectionIdRepository: ConnectionIdRepository) : GameIdRepository {

    /**
     * Fails with GameIdNotFoundException when no connection id is stored or it is not numeric. For
     * example, "42" yields 42.
     */
    override fun find(): d0_2<Long> = findConnectionIdSingle().q { parseGameIdSingle(it) }

    fun parseGameIdSingle(connectionId: String): d0_2<Long> {
        return d0_2.v { parseGameId(connectionId) }
    }

    fun findConnectionIdSingle(): d0_2<String> {
        return d0_2.v { findConnectionId() }
    }

    private fun findConnectionId() = connectionIdRepository.find() ?: throw GameIdNotFoundException()

    companion object {
        // Any conversion failure becomes GameIdNotFoundException, such as "abc" or a value beyond
        // the Long range.
        private fun parseGameId(connectionId: String): Long {
            return try {
                connectionId.toLong()
            } catch (exception: Exception) {
                throw GameIdNotFoundException()
            }
        }
    }
}
