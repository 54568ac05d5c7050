package com.drabenex.preguntados.tugofwar.v1.core.domain

/**
 * The two teams of a game; a player's team is the one that holds the player, the other is the
 * opponent.
 */
data class Teams(val team1: Team, val team2: Team) {

    fun findPlayerTeam(playerId: PlayerId): Team? =
        listOf(team1, team2).find { it.findPlayer(playerId) != null }

    fun findPlayer(playerId: PlayerId): Player? =
        team1.findPlayer(playerId) ?: team2.findPlayer(playerId)

    fun findOpponentTeam(playerId: PlayerId): Team? =
        findPlayerTeam(playerId)?.let { if (it === team1) team2 else team1 }
}
