/*
 * Derives the current game id from the connection id, failing with GameIdNotFoundException when
 * there is none or it is not a number. Both steps run inside Single.fromCallable, so the lookup
 * happens only on subscription, and any exception arrives as an error signal instead of being
 * thrown at call time. flatMap starts parsing only after a connection id was found. Example:
 * "12345" yields 12345L, while "abc" makes toLong fail, and that failure is reported as
 * GameIdNotFoundException.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.repository

import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdNotFoundException
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import io.reactivex.rxjava3.core.Single

class ConnectionGameIdRepository(private val connectionIdRepository: ConnectionIdRepository) : GameIdRepository {

    override fun find(): Single<Long> = findConnectionIdSingle().flatMap { parseGameIdSingle(it) }

    fun parseGameIdSingle(connectionId: String): Single<Long> {
        return Single.fromCallable { parseGameId(connectionId) }
    }

    fun findConnectionIdSingle(): Single<String> {
        return Single.fromCallable { findConnectionId() }
    }

    private fun findConnectionId() = connectionIdRepository.find() ?: throw GameIdNotFoundException()

    companion object {
        private fun parseGameId(connectionId: String): Long {
            return try {
                connectionId.toLong()
            } catch (exception: Exception) {
                throw GameIdNotFoundException()
            }
        }
    }
}
