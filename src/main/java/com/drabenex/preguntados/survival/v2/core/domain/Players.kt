/*
 * Splits players into remaining and eliminated sets and answers lookups by id across both.
 */
package com.drabenex.preguntados.survival.v2.core.domain

data class Players(val remaining: Set<Player>, val eliminated: Set<Player>) {

    fun allPlayersExceptForPlayerWithId(playerId: Long): List<Player> {
        return mutableListOf<Player>().apply {
            addAll(eliminated)
            addAll(remaining)
        }.filter { it.id != playerId }
    }

    /**
     * Searches eliminated players first, so if an id sits in both sets the eliminated entry is
     * returned.
     */
    fun findPlayer(playerId: Long): Player? {
        return mutableListOf<Player>().apply {
            addAll(eliminated)
            addAll(remaining)
        }.find { it.id == playerId }
    }

    fun findPlayerScore(playerId: Long): Int? {
        return findPlayer(playerId)?.score
    }

    val total: Int
        get() = remaining.size + eliminated.size

    /**
     * Checks only remaining; an id found solely among eliminated reports false.
     */
    fun isPlayerAlive(playerId: Long): Boolean {
        return remaining.filter { it.id == playerId }.isNotEmpty()
    }
}
