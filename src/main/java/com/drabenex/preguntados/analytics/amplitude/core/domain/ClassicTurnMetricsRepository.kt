/*
 * Per-game storage of named metric values as strings, with additive increase and deletion for one
 * game or many.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain

interface ClassicTurnMetricsRepository {

    fun increase(gameId: Long, metric: String, amount: Long)

    fun find(gameId: Long, metric: String): String?

    fun save(gameId: Long, metric: String, value: String)

    fun delete(gameId: Long)

    fun delete(gameIds: List<Long>)
}
