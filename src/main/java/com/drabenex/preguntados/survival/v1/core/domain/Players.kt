/*
 * Holds the remaining and eliminated players and looks players up by id across both sets.
 */
package com.drabenex.preguntados.survival.v1.core.domain

data class Players(val remaining: Set<Player>,
                   val eliminated: Set<Player>) {

    /**
     * Eliminated players are searched first, so an id present in both sets resolves to its
     * eliminated entry.
     */
    fun findPlayer(id: Long): Player? {
        val players = emptyList<Player>().toMutableList()
        players.addAll(eliminated)
        players.addAll(remaining)
        return players.find { it.id == id }
    }

    fun findPlayerReward(id: Long): Reward? {
        return findPlayer(id)?.reward
    }

    fun isPlayerAlive(id: Long): Boolean {
        return remaining.any { it.id == id }
    }
}
