package com.drabenex.preguntados.tugofwar.v1.core.domain

/**
 * The room as the server last sent it: the two teams waiting for the game to start.
 */
data class RoomStatus(val teams: Teams) {

    fun findPlayerTeam(playerId: PlayerId): Team? = teams.findPlayerTeam(playerId)

    fun findOpponentTeam(playerId: PlayerId): Team? = teams.findOpponentTeam(playerId)

    /** The room is complete once each team has its players, so the game can start. */
    fun isComplete(): Boolean = teams.team1.players.isNotEmpty() && teams.team2.players.isNotEmpty()
}
