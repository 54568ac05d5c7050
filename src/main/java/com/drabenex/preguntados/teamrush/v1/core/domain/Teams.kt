/*
 * Pairs two teams and finds, by player id, that player's own team or an opposing one.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Teams(val firstTeam: Team, val secondTeam: Team) {

    fun areComplete() = firstTeam.isComplete() && secondTeam.isComplete()

    fun findPlayerTeam(playerId: PlayerId): Team? = when {
        firstTeam.containsPlayer(playerId) -> firstTeam
        secondTeam.containsPlayer(playerId) -> secondTeam
        else -> null
    }

    /**
     * An id in neither team yields firstTeam; null comes only when both teams contain it.
     */
    fun findOpponentTeam(playerId: PlayerId): Team? = when {
        !firstTeam.containsPlayer(playerId) -> firstTeam
        !secondTeam.containsPlayer(playerId) -> secondTeam
        else -> null
    }

    private fun Team.containsPlayer(id: PlayerId): Boolean = this.players.any { it.id == id }
}
