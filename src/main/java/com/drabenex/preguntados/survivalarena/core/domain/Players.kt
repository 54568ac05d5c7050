/*
 * Keeps a match's players split into remaining and eliminated sets. It also moves players from one
 * set to the other round by round through a per-player eliminatedThisRound flag.
 * updateEliminatedThisRound is the entry point: it sets flags on the players leaving this round,
 * clears flags on the players eliminated earlier, and returns a new Players. The constructor
 * refuses any remaining player whose flag is set, so flagged players must leave remaining in the
 * same step.
 */
package com.drabenex.preguntados.survivalarena.core.domain

import com.drabenex.preguntados.survivalarena.core.domain.exception.InvalidPlayersException

data class Players(val remaining: Set<Player>,
                   val eliminated: Set<Player> = setOf()) {

    init {
        if (hasPlayersEliminatedThisRound()) throw InvalidPlayersException()
    }

    /**
     * Searches eliminated before remaining, so if an id appears in both sets, the eliminated entry
     * is returned.
     */
    fun findPlayerById(id: Long): Player? {
        return (eliminated.toList() + remaining).firstOrNull { it.id == id }
    }

    fun allPlayersExceptForPlayerWithId(id: Long): List<Player> {
        return (eliminated.toList() + remaining).filter { it.id != id }
    }

    fun getRemainingPlayersByIds(playerIds: List<Long>): List<Player> {
        return remaining.filter { playerIds.contains(it.id) }
    }

    /**
     * Builds the new eliminated set without changing this instance.
     */
    fun addToEliminated(players: List<Player>): Set<Player> {
        return (players + eliminated).toSet()
    }

    fun removeFromRemaining(eliminatedPlayers: List<Player>): Set<Player> {
        return (remaining - eliminatedPlayers).toSet()
    }

    fun hasPlayersEliminatedThisRound(): Boolean {
        return remaining.any { it.eliminatedThisRound }
    }

    /**
     * Changes the player object in place, so the same object in any other collection shows the new
     * flag.
     */
    fun markEliminatedThisRound(player: Player) {
        player.eliminatedThisRound(true)
    }

    fun findPlayerScore(playerId: Long):Int? {
        val player =  findPlayerById(playerId)
        return player?.let { it.score }
    }

    /**
     * Only players from earlier rounds are cleared here, so players flagged in the current call
     * keep their flag.
     */
    fun clearEliminatedThisRound() {
        eliminated.forEach { it.eliminatedThisRound = false }
    }

    fun getEliminatedThisRound() = eliminated.filter { it.eliminatedThisRound }

    fun getTotal() = eliminated.size + remaining.size

    fun isPlayerAlive(userId: Long): Boolean {
        return remaining.filter { it.id == userId }.size > 0
    }

    /**
     * Ids not in remaining are skipped, for example remaining {1,2,3}, eliminated {4}, ids [2,9]
     * gives remaining {1,3}, eliminated {2,4}, and only 2 still flagged.
     */
    fun updateEliminatedThisRound(eliminatedPlayerIds: List<Long>): Players {
        val eliminatedThisRound = getRemainingPlayersByIds(eliminatedPlayerIds)
        eliminatedThisRound.forEach { markEliminatedThisRound(it) }
        clearEliminatedThisRound()

        return Players(
            removeFromRemaining(eliminatedThisRound),
            addToEliminated(eliminatedThisRound)
        )
    }
}
